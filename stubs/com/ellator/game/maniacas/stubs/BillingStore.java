package com.ellator.game.maniacas.stubs;

/**
 * STAND-IN for the billing store (in-app purchases). No store is reachable here: every purchase
 * request is answered unpaid. Only code among the tests may change the answer.
 */
public class BillingStore {
	public static final int PAID = 0;
	public static final int UNPAID = 1;
	public static final int CANCELED = 2;
	public static final int UNAVAILABLE = 3;

	public static int answer = UNPAID;

	/** Asks the store to charge for the product; the answer is one of the constants above. */
	public static int Purchase(String product, byte uniq) {
		return answer;
	}
}
