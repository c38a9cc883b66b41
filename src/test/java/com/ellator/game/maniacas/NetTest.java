/*
 * Drives the network-facing screens from a first start through Play: shop purchases against the
 * BillingStore stub, reward videos through AdControl, works and message-box gifts, the gallery,
 * save and load, the inquiry mail and the daily notice. Title and MainMenu reach screens 3 and 4
 * with fixed frame counts rather than MenuTest.FADE. Toast reads the latest toast through
 * Robolectric. BillingStore.answer is a static shared by every test in the JVM, so tearDown sets
 * it back to UNPAID.
 */
package com.ellator.game.maniacas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.ellator.game.maniacas.canvas.Canvas_Menu;
import com.ellator.game.maniacas.canvas.data.GameWorks;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameGiftBox;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.stubs.BillingStore;

/**
 * The shop, ads, messages, works, gallery, save/load and inquiry jobs, from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
	static Play Title() {
		Play p = new Play();
		// Two taps at (520, 1210) pass the terms screen. The 130 frames let the next screen move
		// on to the title by itself.
		p.frames(12).tap(520, 1210).frames(2).tap(520, 1210).frames(130);
		assertEquals(3, p.screen());
		return p;
	}

	static Play MainMenu() {
		Play p = Title();
		p.tap(360, 330).frames(5).tap(360, 330).frames(20);
		assertEquals(4, p.screen());
		return p;
	}

	static String Toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@After
	public void tearDown() {
		BillingStore.answer = BillingStore.UNPAID;
	}

	@Test
	public void shopPurchaseIsRefusedUnpaidAndCreditsOnceWhenPaid() {
		Play p = Title();
		// From the title, this corner opens the shop, screen 6. The tap at (510, 1090) opens
		// purchase dialog 84, and (230, 760) confirms it.
		p.tap(615, 40).frames(30);
		assertEquals(6, p.screen());
		long money = p.heroMoney();
		p.tap(510, 1090).frames(15);
		assertEquals(84, p.screen());
		p.tap(230, 760).frames(30);
		assertEquals(83, p.screen());
		assertEquals(LanguageGlobal.STR_NET_PURCHASE_FAIL, Applet.gameNet.result);
		// An unpaid answer lands on result screen 83 with the fail string and leaves the money
		// unchanged.
		assertEquals(money, p.heroMoney());
		p.tap(360, 640).frames(15);
		assertEquals(6, p.screen());
		BillingStore.answer = BillingStore.PAID;
		p.tap(510, 1090).frames(15).tap(230, 760).frames(30);
		assertEquals(LanguageGlobal.STR_NET_PURCHASE_SUCCESS, Applet.gameNet.result);
		assertEquals(6, p.screen());
		// Once paid, the item credits exactly 200000 and returns to the shop.
		assertEquals(money + 200000, p.heroMoney());
	}

	@Test
	public void rewardVideoPaysOnceThenWaitsAndCountsPerDay() {
		Play p = Title();
		p.tap(615, 40).frames(30).tap(360, 1210).frames(15);
		assertEquals(16, p.screen());
		long money = p.heroMoney();
		p.tap(230, 760).frames(3).tap(360, 640).frames(3);
		assertEquals(6, p.screen());
		assertEquals(money + AdControl.RV_REWARD_CHIP, p.heroMoney());
		AdControl ad = Applet.netManager.adControl;
		// Straight after a reward the button is refused. The counts read after the restart show
		// that the reward was saved.
		assertFalse(ad.CheckAvailRvBtn(1, 0, 0));
		p.restart();
		p.frames(120);
		ad = Applet.netManager.adControl;
		assertEquals(1, ad.adGame.GetVideoRewardTotalCnt());
		assertEquals(1, ad.adGame.GetVideoDayRewardCnt());
		// Clearing both the tick and time slot 1 ends the wait, so only the day count can still
		// refuse.
		ad.videoRewardEnableTick = ad.videoRewardEnableTime[1] = 0;
		assertTrue(ad.CheckAvailRvBtn(1, 0, 0));
		ad.adGame.SetVideoDayRewardCnt(AdControl.RV_DAY_MAXNUM);
		assertFalse(ad.CheckAvailRvBtn(1, 0, 0));
		// Moving the stored day back by one makes today's count read 0, so the button is offered
		// again.
		ad.adGame.rewardDay--;
		assertEquals(0, ad.adGame.GetVideoDayRewardCnt());
		assertTrue(ad.CheckAvailRvBtn(1, 0, 0));
	}

	@Test
	public void freeChipsWithNoOfferSaysSo() {
		Title().tap(600, 1220).frames(3);
		assertEquals(LanguageGlobal.STR_SRC_ETC_3[LanguageGlobal.STR_OW_NOT_LIST], Toast());
	}

	@Test
	public void aWorksRewardGiftIsClaimedOnceInTheMessageBox() {
		Play p = MainMenu();
		assertEquals(0, Applet.messageBox.gift.GetListCnt());
		((Canvas_Menu) Applet.canvas_menu).UpgradeStoryMode(); // a stage clear feeds the works
		assertTrue(Applet.works.TakeReward(0));
		// The message box is screen 9. The tap at (560, 350) claims the works gift, worth
		// WORKS_TARGET[0] times WORKS_REWARD_UNIT; the list is then empty and a second TakeGift(0)
		// fails.
		p.tap(300, 1220).frames(20);
		assertEquals(9, p.screen());
		long money = p.heroMoney();
		p.tap(560, 350).frames(3);
		assertEquals(money + GameWorks.WORKS_TARGET[0] * GameWorks.WORKS_REWARD_UNIT, p.heroMoney());
		assertEquals(0, Applet.messageBox.gift.GetListCnt());
		assertFalse(Applet.messageBox.TakeGift(0));
		GameGiftBox g = new GameGiftBox();
		// CheckValidGift accepts chip counts from 0 through GIFT_SEND_CHIP_MAXNUM. It refuses -1,
		// one above the maximum, and a first argument of 1.
		assertTrue(g.CheckValidGift(0, 0, 0) && g.CheckValidGift(0, 0, GameGiftBox.GIFT_SEND_CHIP_MAXNUM));
		assertFalse(g.CheckValidGift(0, 0, -1) || g.CheckValidGift(0, 0, GameGiftBox.GIFT_SEND_CHIP_MAXNUM + 1) || g.CheckValidGift(1, 0, 1));
		p.restart();
		assertEquals(0, Applet.messageBox.gift.GetListCnt());
	}

	@Test
	public void worksRewardIsTakenOnceAndKept() {
		Play p = Title();
		// Five results for works 0 bring it to step 5, which the restart below reads back.
		for (int i = 0; i < 5; i++) Applet.works.UpdateResult(0);
		p.tap(120, 1220).frames(20);
		assertEquals(20, p.screen());
		// These three taps leave one gift worth the works 0 reward. The tap at (560, 420) adds a
		// second gift.
		p.tap(560, 260).frames(3).tap(560, 260).frames(3).tap(560, 580).frames(3);
		assertEquals(1, Applet.messageBox.gift.GetListCnt());
		assertEquals(GameWorks.WORKS_TARGET[0] * GameWorks.WORKS_REWARD_UNIT, Applet.messageBox.gift.giftData[0].cnt);
		p.tap(560, 420).frames(3);
		assertEquals(2, Applet.messageBox.gift.GetListCnt());
		p.restart();
		assertEquals(5, Applet.works.worksStep[0]);
		assertTrue(Applet.works.CheckTaken(1) && !Applet.works.TakeReward(1));
	}

	@Test
	public void galleryShowsBeatenWomenOnlyAndReturnsToTheMainMenu() {
		Play p = MainMenu();
		// Marks the opponent at [0][1] as stripped once, which the gallery counts as open.
		CharacterManager.enemyChar[0][1].charInfo.SetStripStep((byte) 1);
		p.tap(70, 1220).frames(20);
		assertEquals(13, p.screen());
		// The gallery opens on a closed category. The right arrow moves to category 1, which is
		// open.
		assertFalse(Applet.gallery.IsOpen(Applet.gallery.cat));
		p.tap(660, 640).frames(3);
		assertTrue(Applet.gallery.cat == 1 && Applet.gallery.IsOpen(1));
		p.tap(360, 1180).frames(20);
		assertEquals(4, p.screen());
	}

	@Test
	public void saveThenLoadSharedRestoresTheGame() {
		Play p = Title();
		p.tap(360, 1220).frames(20);
		assertEquals(7, p.screen());
		// With no shared save yet, the load-shared button does nothing and screen 7 stays.
		assertEquals(7, p.tap(565, 850).frames(20).screen()); // no shared save: no "Load shared"
		long money = p.heroMoney();
		p.tap(155, 850).frames(20).tap(230, 770).frames(3);
		assertEquals(LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_SAVE_FINISH_SHARED], Toast());
		assertTrue(Applet.infoString.length() > 1);
		CharacterManager.defaultHeroData.SetMoney(money + 777);
		// The network save ends with the not-connected toast and leaves the money as set.
		p.tap(360, 850).frames(20).tap(230, 770).frames(3);
		assertEquals(LanguageGlobal.STR_SRC_NET[LanguageGlobal.STR_NET_NOT_CONNECT], Toast());
		assertEquals(money + 777, p.heroMoney());
		p.tap(565, 850).frames(20).tap(230, 770).frames(3);
		assertEquals(LanguageGlobal.STR_SRC_SAVE_GAME[LanguageGlobal.STR_SG_LOAD_FINISH], Toast());
		// Loading the shared save brings back the money from before the 777 was added, and the
		// restart keeps it.
		assertEquals(money, p.heroMoney());
		p.restart();
		assertEquals(money, p.heroMoney());
	}

	@Test
	public void inquiryStartsTheMailWithTheVersion() {
		Play p = Title();
		p.tap(360, 1220).frames(20).tap(220, 970).frames(3);
		// The inquiry starts a chooser that wraps a SENDTO intent, whose subject must carry the
		// version name.
		Intent chooser = shadowOf(p.app).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(p.app.verName));
	}

	@Test
	public void noticeOnceADayCouponOfferedAndRankingFromTheWorks() {
		Play p = MainMenu();
		AdControl ad = Applet.netManager.adControl;
		// The notice is not due again, even after the restart below, while the coupon dialog is
		// offered.
		assertFalse(ad.CheckNoticePopup());
		assertTrue(ad.CheckCouponDialog());
		p.restart();
		assertFalse(Applet.netManager.adControl.CheckNoticePopup());
		p.frames(260);
		assertEquals(3, p.screen());
		// This opens the works screen, 20. The tap at (220, 1120) opens screen 10, and the centre
		// tap returns to 20.
		p.tap(120, 1220).frames(20);
		assertEquals(20, p.screen());
		p.tap(220, 1120).frames(20);
		assertEquals(10, p.screen());
		p.tap(360, 640).frames(30);
		assertEquals(20, p.screen());
	}
}
