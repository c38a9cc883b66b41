/*
 * Decides when a rewarded video may be offered and pays its reward. It also tracks whether a
 * banner is shown, offers the survey, offerwall and coupon, shows the once-a-day notice, and keeps
 * its state in record file 7. CheckAvailRvBtn needs four things at once: the started flag, a ready
 * video, fewer than ten rewards today, and both cooldowns passed. VideoRewarded runs from the
 * network's callback. It counts the reward in AdGame, sets the cooldowns, pays the reward and
 * saves. SaveFile and LoadFile must keep the same field order.
 */
package com.ellator.game.maniacas;

import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.stubs.AdNetwork;

/**
 * The game's side of the ads: when a rewarded video may be offered, what it pays, and the daily
 * notice. What an ad service would show is left to AdNetwork.
 */
public class AdControl {
	public static final int RV_BOX = 1;
	public static final int RV_TOUCHME = 3;
	public static final int RV_DAY_MAXNUM = 10;
	public static final long RV_WAIT_ALL = 60000L;
	public static final long RV_WAIT = 300000L;
	public static final int RV_REWARD_CHIP = 20000;
	public static final int RV_REWARD_TOUCHME = 10;

	public AdGame adGame = new AdGame();
	public int[] use_rv = {1, 2, 3};
	public long videoRewardEnableTick;
	public long[] videoRewardEnableTime = new long[4];
	public int noticeDay;
	boolean bBanner;
	public boolean bStarted;

	/**
	 * kind indexes videoRewardEnableTime, which has four slots, so kinds 0 to 3 fit.
	 * GetVideoDayRewardCnt clears the daily count first when the local day has changed.
	 */
	public boolean CheckAvailRvBtn(int kind, int a, int b) {
		long now = ClbUtil.CurrentTimeMs();
		return bStarted && AdNetwork.IsVideoReady() && adGame.GetVideoDayRewardCnt() < RV_DAY_MAXNUM
				&& now >= videoRewardEnableTick && now >= videoRewardEnableTime[kind];
	}

	/** Plays a rewarded video of the kind; false when none may be offered now. */
	public boolean PlayRewardVideo(final int kind) {
		if (!CheckAvailRvBtn(kind, 0, 0)) return false;
		AdNetwork.ShowRewardedVideo(new Runnable() {
			public void run() {
				VideoRewarded(kind);
			}
		});
		return true;
	}

	void VideoRewarded(int kind) {
		long now = ClbUtil.CurrentTimeMs();
		adGame.AddVideoReward();
		// Example: a reward at time t blocks every kind until t + 60000 ms and this kind until t +
		// 300000 ms.
		videoRewardEnableTick = now + RV_WAIT_ALL;
		videoRewardEnableTime[kind] = now + RV_WAIT;
		// The touchme reward changes the hero, so hero record 3 is saved too. Every kind then
		// saves record 7 for the counters and cooldowns.
		if (kind == RV_TOUCHME) {
			CharacterManager.defaultHeroData.AddTouchmeCoinCnt(RV_REWARD_TOUCHME);
			Applet.SaveFile(3, 0, 0);
		} else GameMain.AddCoinHero(RV_REWARD_CHIP);
		Applet.SaveFile(7, 0, 0);
	}

	public void ShowRewardVideo() {
		PlayRewardVideo(RV_TOUCHME);
	}

	public void DrawRvBtn(int x, int y, int key, int a, int b, int c, PixelOp op) {
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnReward, x, y, 0, 0, 0, 1, 1, 0, op, key, 0, 0, 0);
	}

	/** p1 = 1 also shows a banner, which HideBannerAd takes away again. */
	public void ShowFullAd(int kind, int banner, int c) {
		if (bStarted) AdNetwork.ShowFullScreen();
		if (banner == 1) {
			AdNetwork.ShowBanner();
			bBanner = true;
		}
	}

	public boolean CheckBannerVisible() {
		return bBanner;
	}

	public void HideBannerAd() {
		AdNetwork.HideBanner();
		bBanner = false;
	}

	public int GetServeyChips() {
		return bStarted ? AdNetwork.SurveyChips() : 0;
	}

	public void ShowServeyAds() {
		// The amount is read before the survey opens, so the callback pays what was offered then,
		// or 0 when not started.
		final int chips = GetServeyChips();
		AdNetwork.ShowSurvey(new Runnable() {
			public void run() {
				GameMain.AddCoinHero(chips);
			}
		});
	}

	public void ShowOfferwall() {
		if (AdNetwork.ShowOfferwall() <= 0)
			Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_ETC_3[LanguageGlobal.STR_OW_NOT_LIST]);
	}

	public boolean CheckCouponDialog() {
		return bStarted;
	}

	public void ShowCouponDialog() {
		AdNetwork.ShowCouponDialog();
	}

	/** The notice is offered once a day, on the first visit of the main menu. */
	public boolean CheckNoticePopup() {
		// Comparing day numbers means a saved noticeDay from an earlier day offers the notice
		// again.
		return bStarted && noticeDay != AdGame.Today();
	}

	public void ShowNoticePopup() {
		noticeDay = AdGame.Today();
		AdNetwork.ShowNotice();
		Applet.SaveFile(7, 0, 0);
	}

	public void SaveFile() {
		// The write order is the read order of LoadFile: three AdGame counters, noticeDay, the
		// shared tick, then the four per-kind times.
		if (!ClbRms.open(cons.saveFileName[7], true, 80)) return;
		ClbRms.writeInt(adGame.rewardDay);
		ClbRms.writeInt(adGame.videoDayRewardCnt);
		ClbRms.writeInt(adGame.videoRewardTotalCnt);
		ClbRms.writeInt(noticeDay);
		ClbRms.writeLong(videoRewardEnableTick);
		for (int i = 0; i < videoRewardEnableTime.length; i++) ClbRms.writeLong(videoRewardEnableTime[i]);
		ClbRms.close();
	}

	public void LoadFile() {
		// When the record cannot be opened, the fields keep their current values.
		if (!ClbRms.open(cons.saveFileName[7], false, 80)) return;
		adGame.rewardDay = ClbRms.readInt();
		adGame.videoDayRewardCnt = ClbRms.readInt();
		adGame.videoRewardTotalCnt = ClbRms.readInt();
		noticeDay = ClbRms.readInt();
		videoRewardEnableTick = ClbRms.readLong();
		for (int i = 0; i < videoRewardEnableTime.length; i++) videoRewardEnableTime[i] = ClbRms.readLong();
		ClbRms.close();
	}
}
