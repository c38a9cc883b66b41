package com.ellator.game.maniacas.data;

/**
 * One waiting gift: its kind (GameGiftBox.GIFT_CAT_KIND_*), item index, count and sender
 * (index into View_MessageBox.giftFromString).
 */
public class GiftData {
	public byte kind;
	public byte index;
	public int cnt;
	public byte from;
}
