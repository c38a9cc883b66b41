package com.ellator.game.maniacas.game.vpoker;

/**
 * A ranked hand: jockbo is the rank (-1 before ranking), cardIndexs the hand positions with the
 * scoring cards first, cardNumbers the card indexes in that order, checkBit the positions listed.
 * One slot more than five, since the players' match loops stop one short of the array length.
 */
public class CheckResult {
	public int cardCnt;
	public int[] cardIndexs = new int[6];
	public int[] cardNumbers = new int[6];
	public int checkBit;
	public int jockbo;
	public int jockboTick;
	// video poker's losing hand: value 1 is a low pair, value_2 its rank (or the high card's)
	public int value;
	public int value_2;

	public CheckResult() {
		init();
	}

	public void init() {
		cardCnt = 0;
		checkBit = 0;
		jockbo = -1;
		jockboTick = 0;
		value = 0;
		value_2 = 0;
		for (int i = 0; i < cardIndexs.length; i++) {
			cardIndexs[i] = 0;
			cardNumbers[i] = 0;
		}
	}

	public void copy(CheckResult src) {
		cardCnt = src.cardCnt;
		checkBit = src.checkBit;
		jockbo = src.jockbo;
		jockboTick = src.jockboTick;
		value = src.value;
		value_2 = src.value_2;
		System.arraycopy(src.cardIndexs, 0, cardIndexs, 0, cardIndexs.length);
		System.arraycopy(src.cardNumbers, 0, cardNumbers, 0, cardNumbers.length);
	}

	// An ace-to-five straight counts the ace low: the ace that the rank sort listed first moves last.
	public void MoveAceLast() {
		int index = cardIndexs[0], number = cardNumbers[0];
		System.arraycopy(cardIndexs, 1, cardIndexs, 0, cardCnt - 1);
		System.arraycopy(cardNumbers, 1, cardNumbers, 0, cardCnt - 1);
		cardIndexs[cardCnt - 1] = index;
		cardNumbers[cardCnt - 1] = number;
	}

	// rank 0..12 (two..ace) of the i-th listed card
	public int GetCardNumberByIndex(int i) {
		return cardNumbers[i] % 13;
	}
}
