// Replacement for the obfuscated support-v4 FragmentTransaction name: hands each call on to a real android.support.v4.app.FragmentTransaction.
package android.support.v4.app;

public class ad {
	private final FragmentTransaction transaction;

	public ad(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	// remove; r7 fails on a fragment its manager never held, which the obfuscated library takes without harm
	public ad a(Fragment fragment) {
		if (fragment.isAdded())
			transaction.remove(fragment);
		return this;
	}

	// commit
	public int i() {
		return transaction.commit();
	}
}
