package com.ellator.game.maniacas;

import com.ellator.game.maniacas.lib.ClbUtil;

import java.util.TimeZone;

/**
 * The rewarded-video counters: videos rewarded today (cleared when the day changes) and in all.
 */
public class AdGame {
	int videoDayRewardCnt;
	int videoRewardTotalCnt;
	public int rewardDay;

	/** Local day number of the current time, the same for every call within one day. */
	public static int Today() {
		long now = ClbUtil.CurrentTimeMs();
		return (int) ((now + TimeZone.getDefault().getOffset(now)) / 86400000L);
	}

	public void CheckDay() {
		int today = Today();
		if (rewardDay != today) {
			rewardDay = today;
			videoDayRewardCnt = 0;
		}
	}

	public void AddVideoReward() {
		CheckDay();
		videoDayRewardCnt++;
		videoRewardTotalCnt++;
	}

	public int GetVideoDayRewardCnt() {
		CheckDay();
		return videoDayRewardCnt;
	}

	public int GetVideoRewardTotalCnt() {
		return videoRewardTotalCnt;
	}

	public void SetVideoDayRewardCnt(int cnt) {
		CheckDay();
		videoDayRewardCnt = cnt;
	}

	public void SetVideoRewardTotalCnt(int cnt) {
		videoRewardTotalCnt = cnt;
	}
}
