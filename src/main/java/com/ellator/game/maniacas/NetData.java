package com.ellator.game.maniacas;

/**
 * Message timing. There is no message server here, so a check brings nothing new: the message box
 * holds only the gifts the game itself sends (the works rewards).
 */
public class NetData {
	public void CheckMsgRequestTime() {
	}
}
