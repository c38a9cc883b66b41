/*
 * Keeps up to GIFT_MAXNUM gifts in a fixed array of reused GiftData objects, with giftListCnt
 * counting the live ones at the front. AddGift appends, RemoveGift closes the gap, and the record
 * file holds the count followed by each live entry.
 */
package com.ellator.game.maniacas.data;

import com.ellator.game.maniacas.lib.ClbRms;

/**
 * A list of waiting gifts, oldest first. All gifts here are granted by the game itself.
 */
public class GiftBox {
	public static final int GIFT_MAXNUM = 30;

	public GiftData[] giftData = new GiftData[GIFT_MAXNUM];
	public int giftListCnt;

	public GiftBox() {
		for (int i = 0; i < GIFT_MAXNUM; i++) giftData[i] = new GiftData();
	}

	public int GetListCnt() {
		return giftListCnt;
	}

	/** Gifts that came from a server: there is none, so always 0. */
	public int GetListServerCnt() {
		return 0;
	}

	public boolean AddGift(int kind, int index, int cnt, int from) {
		if (giftListCnt >= GIFT_MAXNUM) return false;
		GiftData g = giftData[giftListCnt++];
		g.kind = (byte) kind;
		g.index = (byte) index;
		g.cnt = cnt;
		g.from = (byte) from;
		return true;
	}

	public void RemoveGift(int i) {
		GiftData g = giftData[i];
		System.arraycopy(giftData, i + 1, giftData, i, giftListCnt - i - 1);
		// The removed object goes to the slot just past the new end, so each slot keeps its own
		// object for a later AddGift.
		giftData[--giftListCnt] = g;
	}

	public void SaveFile(String name) {
		if (!ClbRms.open(name, true, 4 + GIFT_MAXNUM * 8)) return;
		ClbRms.writeByte(giftListCnt);
		for (int i = 0; i < giftListCnt; i++) {
			ClbRms.writeByte(giftData[i].kind);
			ClbRms.writeByte(giftData[i].index);
			ClbRms.writeInt(giftData[i].cnt);
			ClbRms.writeByte(giftData[i].from);
		}
		ClbRms.close();
	}

	public void LoadFile(String name) {
		if (!ClbRms.open(name, false, 4 + GIFT_MAXNUM * 8)) return;
		giftListCnt = 0;
		int n = ClbRms.readByte();
		for (int i = 0; i < n; i++)
			AddGift(ClbRms.readByte(), ClbRms.readByte(), ClbRms.readInt(), ClbRms.readByte());
		ClbRms.close();
	}
}
