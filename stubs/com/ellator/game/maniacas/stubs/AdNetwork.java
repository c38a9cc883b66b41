package com.ellator.game.maniacas.stubs;

/**
 * STAND-IN for the outside ad network (full-screen ad, banner, rewarded video, offerwall, survey,
 * coupon and notice dialogs). No ad service is reachable here: it shows nothing, reports every
 * rewarded video as watched to its end, and lists no offer and no survey.
 */
public class AdNetwork {
	public static void Init() {
	}

	public static boolean IsVideoReady() {
		return true;
	}

	public static void ShowRewardedVideo(Runnable onWatchedToEnd) {
		onWatchedToEnd.run();
	}

	public static void ShowFullScreen() {
	}

	public static void ShowBanner() {
	}

	public static void HideBanner() {
	}

	/** Opens the offerwall and returns how many offers it lists. */
	public static int ShowOfferwall() {
		return 0;
	}

	/** Chips the waiting survey pays; 0 means there is no survey. */
	public static int SurveyChips() {
		return 0;
	}

	public static void ShowSurvey(Runnable onFinished) {
	}

	public static void ShowCouponDialog() {
	}

	public static void ShowNotice() {
	}
}
