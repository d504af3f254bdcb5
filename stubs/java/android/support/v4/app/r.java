// Replacement for the obfuscated support-v4 FragmentManager name: hands each call on to a real android.support.v4.app.FragmentManager.
package android.support.v4.app;

public class r {
	final FragmentManager manager;

	public r(FragmentManager manager) {
		this.manager = manager;
	}

	// beginTransaction
	public ad a() {
		return new ad(manager.beginTransaction());
	}

	// executePendingTransactions
	public boolean c() {
		return manager.executePendingTransactions();
	}
}
