// Replacement for the obfuscated support-v4 FragmentTransaction name: hands each call on to a real android.support.v4.app.FragmentTransaction.
package android.support.v4.app;

public class ad {
	private final FragmentTransaction transaction;

	public ad(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	// remove
	public ad a(Fragment fragment) {
		transaction.remove(fragment);
		return this;
	}

	// commit
	public int i() {
		return transaction.commit();
	}
}
