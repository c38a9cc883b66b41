/*
 * Runs one nine-cell slot machine game inside the GameMain framework, which calls Update and Paint
 * each frame. The class keeps its own step machine (step, runState, tick), and every step change
 * goes through SetStepState. A spin goes INPUT to RUN to RESULT, or back to INPUT on a loss.
 * SpinSlot takes the stake, PlayControl starts the cells one after another, ControlSlotMachineRun
 * scrolls each cell along a shared 167-entry icon strip until it snaps to a boundary, and
 * CheckSlotMachineScore pays eight lines plus the seven and all-fruit bonuses. Pending chip
 * results are settled by ApplyAddChipCount when INPUT or RUN is entered with runState 1, and bet,
 * line count and gauge are saved as save kind 13.
 */
package com.ellator.game.maniacas.game.rill9;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.GameInterface;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

/**
 * Holds all per-game state as instance fields. The static strip and line tables are shared by
 * every instance, and the constructor refills slot_array_normal each time it runs.
 */
public class Game_Rill9 implements GameInterface{


	/**
	 * One of the nine cells. slotRunTime also marks the phase: -10 means waiting to start, a
	 * positive value counts the spin frames left, and anything below -50 (set to -100) means
	 * stopped. state and state_tick run a short highlight animation that is separate from
	 * spinning.
	 */
	public class Slots
	{
		public short		slotRunTime;
		/**
		 * Vertical pixel shift used when drawing. It goes negative as a wind-up before the spin
		 * starts, is set to 60 when the cell stops, and is halved each RUN frame back toward 0.
		 */
		public int			offset;
		/**
		 * Scroll position in pixels along the strip; slotLength / 180, taken modulo 167, is the
		 * strip entry shown in the cell.
		 */
		public long			slotLength;
		/**
		 * Icon index the cell settled on when it stopped; the scoring pass reads this.
		 */
		public byte			slot;
		public short		slotParam;
		/**
		 * One of the SLOT_STATE_* values; state_tick holds the frames left before Update returns
		 * the cell to normal.
		 */
		public byte			state;
		public int			state_tick;


		
		/**
		 * Puts the cell back on the waiting marker -10 that PlayControl's staggered start looks
		 * for. It runs for all nine cells when INPUT or RUN is entered.
		 */
		public void	Init()
		{
			offset		= 0;
			slotRunTime	= -10;
			ChangeState(Game_Rill9.SLOT_STATE_NORMAL);
		}

		/**
		 * Sets the animation and loads its default length in frames: 20 for bomb and shine, 10 for
		 * shrink and expand, 30 for rotate, and 0 for normal or any unknown value.
		 */
		public void	ChangeState(int state)
		{
			this.state = (byte)state;
			
			switch( state )
			{
			case SLOT_STATE_NORMAL:
			default:
				state_tick = 0;
				break;
				
			case SLOT_STATE_BOMB:
				state_tick = 20;
				break;

			case SLOT_STATE_SHINE:
				state_tick = 20;
				break;

			case SLOT_STATE_SHRINK:
			case SLOT_STATE_EXPAND:
				state_tick = 10;
				break;
				
			case SLOT_STATE_ROTATE:
				state_tick = 30;
				break;
			}
		}

		/**
		 * Sets the state with a length chosen by the caller, skipping the defaults. A length of 0
		 * or less keeps the state until the next change, because Update only counts down positive
		 * ticks.
		 */
		public void	ChangeState(int state, int stateTick)
		{
			this.state 		= (byte)state;
			this.state_tick	= stateTick;
		}

		/**
		 * Called once per frame for each cell from UpdateGame. When the countdown reaches 0, the
		 * cell falls back to SLOT_STATE_NORMAL, which also zeroes state_tick.
		 */
		public void	Update()
		{
			if( state_tick > 0 )
			{
				state_tick--;
				if( state_tick <= 0 )
					ChangeState(SLOT_STATE_NORMAL);
			}
		}

		/**
		 * Draws one icon at the given point with the effect of the current state. A spinning cell
		 * calls this twice per frame, so the effect covers both icons.
		 */
		public void			Draw(int iconIndex, int posX, int posY, myImage img_ui)
		{
			switch( state )
			{
			case SLOT_STATE_NORMAL:
				Graph.DrawImage(img_ui, posX, posY, 0, iconIndex, 0, 1, 1, 0, null);
				break;
				
			case SLOT_STATE_BOMB:
				Graph.DrawImage(img_ui, posX, posY, 0, iconIndex, 0, 1, 1, 0, null);
				// On the first frame (tick 20) only the plain icon shows. After that a growing
				// copy is laid over it at 100 + (20 - tick) * 4 percent, so tick 19 gives 104 and
				// tick 1 gives 176, with the PixelOp value tick * 15 falling to 15.
				if( state_tick < 20 )
				{
					int size = 100 + ((20 - state_tick) * 4);
					PixelOp.set(Applet.gPixelOp, 1, (this.state_tick * 15), 0xFF000000);
					Graph.DrawImageScale(img_ui, posX, posY, 0, iconIndex, 0, size, size, 1, 1, 0, 0, Applet.gPixelOp);
				}
				break;	
			case SLOT_STATE_SHINE:
				// The PixelOp value rises and then falls around tick 10: ticks 15 and 5 both give
				// 125, and tick 10 gives the peak of 250.
				if( state_tick < 10 )
					PixelOp.set(Applet.gPixelOp, 4, (this.state_tick * 25), 0xFFFFFFFF);
				else
					PixelOp.set(Applet.gPixelOp, 4, ((20 - state_tick) * 25), 0xFFFFFFFF);
				Graph.DrawImage(img_ui, posX, posY, 0, iconIndex, 0, 1, 1, 0, Applet.gPixelOp);
				break;

			case SLOT_STATE_SHRINK:
			case SLOT_STATE_EXPAND:
				{
					int size = 100; 
					// The scale pulses out and back over ten frames and peaks at tick 5, where
					// expand gives 120 percent and shrink gives 80. Tick 9 or 1 gives 104 (or 96),
					// and tick 10, the first frame, stays at 100.
					if( state_tick < 5 )
					{
						size = 100  + (4 * state_tick);
						if( state == SLOT_STATE_SHRINK )
							size = 100  - (4 * state_tick);
					}
					else if( state_tick < 10 )
					{
						size = 100  + (4 * (10 - state_tick));
						if( state == SLOT_STATE_SHRINK )
							size = 100  - (4 * (10 - state_tick));
					}
					Graph.DrawImageScale(img_ui, posX, posY, 0, iconIndex, 0, size, size, 1, 1, 0, 0, null);
				}
				break;
			
			case SLOT_STATE_ROTATE:
				{
					// Triangle wave with a 12-frame period. |6 - tick % 12| runs 0 to 6; minus 3
					// gives -3 to 3, and times 4 gives a wobble from -12 to 12 degrees. Tick 30
					// gives 0 - 3 = -3, so -12.
					int degree	= (((6 - (this.state_tick % 12))));
					degree = (degree < 0) ?  -degree : degree; 
					degree -= 3;
					degree *= 4;
					degree = degree % 360;

					Graph.DrawImageRotate(img_ui, posX, posY, 0, iconIndex, 0, 1, 1, degree, 0, 0, null);
				}
				break;			
			}
		}		
	}
	
	/* 테이블 데이타*/
	public static final int	LUCK_COLLECT_CNT = 77;
	
	/**
	 * Animation states for Slots; the code only compares these values and never orders them.
	 */
	public static final int	SLOT_STATE_NORMAL	= 0;
	public static final int	SLOT_STATE_SHINE	= 1;
	public static final int	SLOT_STATE_EXPAND	= 2;
	public static final int	SLOT_STATE_SHRINK	= 3;
	public static final int	SLOT_STATE_BOMB		= 4;
	public static final int	SLOT_STATE_ROTATE	= 5;

	/**
	 * Multiplier on a line's bet for a cherry in the first two cells of that line.
	 */
	static final int	SLOP_ICON_CHIP_CHERRY_2	= 5;
	/**
	 * Multiplier on the whole stake when all nine cells show fruit icons.
	 */
	static final int	SLOT_ICON_CHIP_ALL_FRUITS= 5;

	/**
	 * Icon indices. They index slot_normal_cnts, slot_icon_chip_line, iconCnt and the frames of
	 * img_icon. The scoring pass picks highlight effects by ranges of these values, so their order
	 * matters.
	 */
	public static final int SLOT_ICON_CHERRY		= 0;	
	public static final int SLOT_ICON_ORANGE		= 1;	 
	public static final int SLOT_ICON_BUZZY			= 2;		 
	public static final int SLOT_ICON_CHIP			= 3;		 
	public static final int SLOT_ICON_BELL			= 4;		 
	public static final int SLOT_ICON_WATERMELON		= 5;		 
	public static final int SLOT_ICON_BAR				= 6;		 
	public static final int SLOT_ICON_CROWN			= 7;		 
	public static final int SLOT_ICON_DIAMOND		= 8;		 
	public static final int SLOT_ICON_GOLD			= 9;		 
	public static final int SLOT_ICON_7				= 10;		 

	public static final int SLOT_ICON_MAXNUM			= 11;

	/**
	 * Values of step. PlayControl, InputKey and TouchSetting branch on them, and SetStepState runs
	 * the entry work for each.
	 */
	public static final int	SLOT_MAC_STEP_READY		= 0; 
	public static final int	SLOT_MAC_STEP_INPUT		= 1; 
	public static final int	SLOT_MAC_STEP_RUN		= 2; 
	public static final int	SLOT_MAC_STEP_RESULT	= 3;

	public static final int	SLOT_MAC_STEP_BATTING	= 5;
	public static final int	SLOT_MAC_STEP_JEWEL_BOX	= 6;
	public static final int	SLOT_MAC_STEP_BONUSBOX	= 21;			// 보너스게임 진행
	public static final int	SLOT_MAC_STEP_STAGE_CLEAR	= 22;

	/**
	 * Length of the icon strip that every cell scrolls along. slot_normal_cnts adds up to exactly
	 * this: 41 + 32 + 27 + 22 + 18 + 12 + 8 + 5 + 2 = 167.
	 */
	public static final int	SLOT_MACHINE_ARRAY_NUM	= 167;
	public static final int	SLOT_MACHINE_LINE_MAX	= 8;
	public static final int	SLOT_MACHINE_HOLL_MAX	= 9;
	public static final int	SLOT_MAC_STEP_VIEW_RULE	= 20;

	public static final int SLOT_MODE_NORMAL		= 0;
	public static final int SLOT_MODE_POWER			= 1;

	/**
	 * Circle look chosen by UpdateGame from the step: normal for INPUT, run for RUN, and fire or
	 * good for RESULT depending on the win.
	 */
	public static final int SLOT_CIRCLE_STATE_NORMAL	= 0;
	public static final int SLOT_CIRCLE_STATE_RUN		= 1;
	public static final int SLOT_CIRCLE_STATE_GOOD		= 2;
	public static final int SLOT_CIRCLE_STATE_FIRE		= 3;

	/**
	 * Shared icon strip, filled from slot_normal_cnts on construction. Both the random start and
	 * the stop position index into it modulo 167.
	 */
	static byte slot_array_normal[] = new byte[SLOT_MACHINE_ARRAY_NUM];
	/**
	 * Per-icon counts, in icon order; the two zero entries belong to SLOT_ICON_CHIP and
	 * SLOT_ICON_GOLD.
	 */
	static byte slot_normal_cnts[]				= {41, 32, 27, 0/*chip*/, 22, 18, 12, 8, 5, 0/*chip*/, 2};

	static byte[][]	slot_chk_order 	= 
	{
		{3,	4,	5},
		{0,	1,	2},
		{6,	7,	8},

		{0,	4,	8},
		{6,	4,	2},
		{0,	3,	6},
		{1,	4,	7},
		{2,	5,	8}
	};	
	
	/**
	 * Whole-stake multiplier indexed by the count of sevens minus 2: two sevens pay 10x, three pay
	 * 30x, nine pay 1000000x. The eight entries cover counts 2 to 9.
	 */
	final static int[]	slot_icon_chip_7		= { 10, 30, 100, 500, 1000, 10000, 100000, 1000000 }; 
	/**
	 * Per-icon multiplier on a line's bet for three of a kind, indexed by icon.
	 */
	public static final int[]		slot_icon_chip_line		= { 10, 15, 20, 30, 40, 60, 100, 200, 500, 1000, 10000}; 

	/**
	 * Cell size in pixels. The strip position math, the stop check and the drawing clips all use
	 * these sizes.
	 */
	public static int	SLOT_MACHINE_ONE_HEIGHT	= 180;
	public static int	SLOT_MACHINE_ONE_WIDTH	= 220;
	
	/**
	 * x,y offsets of each cell from the board centre, two entries per cell in row-major order;
	 * index 4 is the centre cell.
	 */
	final static short[]	slotDistOffset		= 
	{
		- 220, 	- 180,
		- 0, 	- 180,
		+ 220, 	- 180,

		- 220, 	+ 0,
		+ 0, 	+ 0,
		+ 220, 	+ 0,

		- 220, 	+ 180,
		+ 0, 	+ 180,
		+ 220, 	+ 180,
	};

	final static short[]	slotBetDistOffset	= 
	{
		- 224, 	- 126,
		- 224, 	- 227,
		- 224, 	- 18,
		- 224, 	- 302,
		- 224, 	+ 49,
		-  131, 	- 307,
		-   7, 	- 307,
		+  117, - 307,
	};
	

	/*----------RAM SYSTEM----------*/
	private long		batCnt_;		// 배팅가격 제어
	/**
	 * Stored packed like the other trailing-underscore fields; go through Get/SetBatIndex so the
	 * packing and GameMain's copy stay in step.
	 */
	private int			batIndex_;		// 배팅 인덱스 제어
	private byte			lineCnt_;		// 배팅라인수 제어

	/**
	 * Current step, written only in SetStepState, which also zeroes tick.
	 */
	public byte			step;
	/**
	 * Sub-phase of the step: 1 on fresh entry, 0 for a continuing phase, and 2 for a closing phase
	 * in RUN, RESULT, JEWEL_BOX and VIEW_RULE.
	 */
	public byte			runState;

	/**
	 * Frames since the last SetStepState, advanced first thing in UpdateGame.
	 */
	public int			tick;
	public int			runCount;
	/**
	 * Cells that have started spinning in this run; the first start triggers the spin sound.
	 */
	public int			slotRunCount;

	private long			chipCount_;			// 게임 결과로 변경될 잠정적 칩변화량.
	/**
	 * Win amount of the current spin, shown on the win panel. PlayControl treats 0 after scoring
	 * as a losing spin.
	 */
	private long			curChipGain_;

	public long			spinBetMoney;		// 스핀 배팅금 >> 효과적용후 0으로 정리하기.

	/**
	 * Win/loss streak counter: 1 after any win and one lower per losing spin, so five straight
	 * losses from 1 reach -4.
	 */
	public int			luckCnt;

	public long			stageStackChip;	// 이번 단계에서 딴 칩 기록 -> 보물상자 갱신에 사용한다. 게임 시작시 0으로 리셋한다.
	/**
	 * Reward drawn on entering the jewel box; jewelChipCnt counts up to it by 10 per frame for the
	 * display.
	 */
	public int			jewelChipGain;
	public int			jewelChipCnt;

	/**
	 * Two speaker channels, 0 on the left and 1 on the right. power is the extra scale in percent,
	 * cnt the queued pulses, tick the frames since the last twitch, eff_tick the frames since the
	 * last pulse, and eff_param a flag that adds a second ring.
	 */
	public int[]		speaker_power	= new int[2];
	public int[]		speaker_cnt		= new int[2];
	public int[]		speaker_tick	= new int[2];
	public int[]		speaker_eff_tick	= new int[2];
	public int[]		speaker_eff_param	= new int[2];	/* 강한 효과 */

	public byte 		circle_state;
	/**
	 * Countdown before UpdateGame chooses circle_state again.
	 */
	public int			circle_tick;

	/**
	 * Step seen when circle_state was last chosen.
	 */
	public byte 		circle_before_step;

	/**
	 * Countdowns that emphasise the bet display (10 frames) and the line count (60 frames) after
	 * either changes.
	 */
	public int			viewtick_bat;
	public int			viewtick_line;

	/**
	 * Slide offsets of the two bottom panels, in pixels below their resting place: 0 shows the
	 * panel, 150 hides it, 1 to 149 slides it out by 10 per frame, and negative slides it in by 10
	 * per frame. normal is the bet and line controls; bat is the win panel with the double and
	 * no-thanks buttons.
	 */
	public int			bottom_offset_normal;
	public int			bottom_offset_bat;	

	/**
	 * Frames since RUN began, counted from 1; drives the staggered start.
	 */
	public int			runStartTick;

	/**
	 * Set to 0 when a cell starts spinning and to 1 when more than seven cells have stopped.
	 */
	public int			slotSpeedState;

	/**
	 * Counts of sevens and fruit icons among the nine cells of the last spin, zeroed on entering
	 * RUN.
	 */
	public byte			iconCnt_7;
	public byte			iconCnt_fruit;

	/**
	 * Winning lines of the last spin: the line index in sameLine and its icon in sameLineKind (-2
	 * for a cherry pair), with sameLineCnt entries in use.
	 */
	public int[]		sameLineKind	= new int[SLOT_MACHINE_LINE_MAX];
	public byte[]		sameLine		= new byte[SLOT_MACHINE_LINE_MAX];
	public byte			sameLineCnt;

	/**
	 * Number of winning lines per icon.
	 */
	public byte			iconCnt[]		= new byte[SLOT_ICON_MAXNUM];

	public int			menuSelect;

	/**
	 * The nine cells, indexed like slotDistOffset.
	 */
	public Slots[]			slots		= new Slots[SLOT_MACHINE_HOLL_MAX];

	/**
	 * Bet on each line; 0 for lines beyond the line count.
	 */
	public long[]		slotLineBatCnt	= new long[8];

	public boolean		bAutoMode;

	
	

	/**
	 * Creates the nine cells and fills the shared strip. The strip must be filled before
	 * SlotInitNormal or any spin reads it.
	 */
	public Game_Rill9 ()
	{
		for(int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++)
			slots[i] =  new Slots();

		ClbUtil.DistributeArrayBySkip (slot_array_normal, slot_normal_cnts);
	}

	/**
	 * The line count and the other trailing-underscore fields are stored through
	 * ClbUtil.PackValueCipher with Applet.testValue. Read them back only through the matching
	 * GetUnpackValueCipher, because the raw field holds the packed form.
	 */
	public void SetLineCnt(byte cnt)
	{
		this.lineCnt_ = ClbUtil.PackValueCipher(Applet.testValue, cnt);
	}

	public byte GetLineCnt()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, lineCnt_);
	}

	/**
	 * Unpacks, adds and repacks. Callers bring the result back into range themselves, as
	 * PressInput does when the count goes past 8.
	 */
	public void AddLineCnt(byte cnt)
	{
		this.SetLineCnt((byte)(this.GetLineCnt() + cnt));
	}

	/**
	 * Also passes the index to GameMain so its copy matches.
	 */
	public void SetBatIndex(int index)
	{
		this.batIndex_ = ClbUtil.PackValueCipher(Applet.testValue, index);
		GameMain.SetCurGameBatIndex(index);
	}

	public int GetBatIndex()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, batIndex_);
	}

	public void AddBatIndex(int cnt)
	{
		this.SetBatIndex(this.GetBatIndex() + cnt);
	}

	public void SetBatCnt(long cnt)
	{
		this.batCnt_ = ClbUtil.PackValueCipher(Applet.testValue, cnt);
	}

	public long GetBatCnt()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, batCnt_);
	}
	
	/**
	 * curChipGain_ holds the win shown on the win panel and chipCount_ the result not yet applied.
	 * Both are packed like the bet fields.
	 */
	@Override
	public void SetCurChip_Game (long chip)
	{
		this.curChipGain_ = ClbUtil.PackValueCipher(Applet.testValue, chip);
	}

	@Override
	public long GetCurChip_Game ()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curChipGain_);
	}

	@Override
	public void AddCurChip_Game (long chip)
	{
		this.SetCurChip_Game(this.GetCurChip_Game() + chip);
	}

	@Override
	public void SetChipCount_Game (long chip)
	{
		this.chipCount_ = ClbUtil.PackValueCipher(Applet.testValue, chip);
	}

	@Override
	public long GetChipCount_Game ()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, chipCount_);
	}

	@Override
	public void AddChipCount_Game (long chip)
	{
		this.SetChipCount_Game(this.GetChipCount_Game() + chip);
	}

	/**
	 * Gauge progress toward LUCK_COLLECT_CNT, kept packed and saved in the kind 13 file.
	 */
	private short missionGageCnt_;

	@Override
	public void SetMissionGageCnt_Game(short cnt)
	{
		this.missionGageCnt_ = ClbUtil.PackValueCipher(Applet.testValue, cnt);
	}

	@Override
	public int GetMissionGageCnt_Game()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, missionGageCnt_);
	}
	
	@Override
	public void AddMissionGageCnt_Game (int cnt)
	{
		this.SetMissionGageCnt_Game((short) (this.GetMissionGageCnt_Game() + cnt));
	}

	@Override
	public int GetMissionGageMaxCnt_Game ()
	{
		return LUCK_COLLECT_CNT;
	}

	/**
	 * This game keeps no separate process state, so these interface methods report 0 and do
	 * nothing.
	 */
	@Override
	public int GetProcState ()
	{
		return 0;
	}

	@Override
	public void ChangeProcState (int prcoState)
	{
		
	}

	@Override
	public void UpdateProcState ()
	{
	}

	/**
	 * Tells GameMain whether a result screen is showing: the win display or the jewel box.
	 */
	@Override
	public boolean CheckResultState ()
	{
		return (step == SLOT_MAC_STEP_RESULT) || (step == SLOT_MAC_STEP_JEWEL_BOX);
	}

	/**
	 * Only save kind 13 is handled; other kinds return true without writing. The four packed
	 * fields are written as stored, in the order short, byte, int, long, and LoadFile must read
	 * them back in the same order. close runs whether or not open succeeded.
	 */
	@Override
	public boolean SaveFile(int fileKind, int id, int param)
	{
		boolean bResult = true;
		
		if( fileKind == 13 )
		{
			if( ClbRms.open (cons.saveFileName[GameMain.gameKind + 13], true, 30) )
			{
				ClbRms.writeShort(this.missionGageCnt_);
				ClbRms.writeByte(this.lineCnt_);
				ClbRms.writeInt(this.batIndex_);
				ClbRms.writeLong(this.batCnt_);				
			}
			else
			{
				bResult = false;
			}
			ClbRms.close ();
		}
		
		return bResult;
	}

	/**
	 * Reads the packed values straight back into the raw fields, so no repacking is needed. If the
	 * file cannot be opened, defaults are stored through the setters instead (gauge 0, all 8
	 * lines, bet index 0 and its amount), and false is returned.
	 */
	@Override
	public boolean LoadFile(int fileKind,  int id, int param)
	{
		boolean bResult = true;
		
		if( fileKind == 13 )
		{
			if( ClbRms.open (cons.saveFileName[GameMain.gameKind + 13], false, 30) )
			{
				this.missionGageCnt_	= (short)ClbRms.readShort();
				this.lineCnt_		= (byte)ClbRms.readByte();
				this.batIndex_		= ClbRms.readInt();
				this.batCnt_		= ClbRms.readLong();
			}
			else
			{
				this.SetMissionGageCnt_Game((short)0);
				this.SetLineCnt ( (byte) SLOT_MACHINE_LINE_MAX);
				this.SetBatIndex(0);
				this.SetBatCnt(GameMain.SlotBetMoneyByIndex(0));
				
				bResult = false;
			}
			ClbRms.close ();
		}
		
		return bResult;
	}

	/**
	 * Deletes the save named by fileKind + GameMain.gameKind.
	 */
	@Override
	public boolean DeleteFile (int fileKind,  int id, int param)
	{
		return ClbRms.Delete(cons.saveFileName[fileKind + GameMain.gameKind]);
	}

	@Override
	public boolean Initialize (int param)
	{
		return true;
	}


	/**
	 * Resets the session counters and display timers, then repairs the bet. A line count outside 1
	 * to 8 becomes 8, ApplyBettingUp settles the bet index and saves, SlotBattingChange spreads
	 * the bet over the lines, and SlotInitNormal gives the reels random positions. READY then
	 * hands over to INPUT once board_draw_y reaches 0.
	 */
	@Override
	public boolean InitSetting (int param)
	{
		this.SetCurChip_Game(0);
		this.SetChipCount_Game(0);		// 결과가 반영되어진 스코어 보드 카운트

		this.spinBetMoney	= 0;

		tick 		= 0;
		runCount	= 0;
		luckCnt		= 1;
	
		// Starts in the fire look with 40 frames before UpdateGame chooses the circle again for
		// the current step.
		circle_state 		= SLOT_CIRCLE_STATE_FIRE;
		circle_tick			= 40;
		circle_before_step	= SLOT_MAC_STEP_READY;
	
		viewtick_bat	= 10;
		viewtick_line	= 60;
	
		// The control panel starts showing and the win panel hidden.
		bottom_offset_normal	= 0;
		bottom_offset_bat		= 150;
		
		speaker_cnt[1]		= 0;
		speaker_cnt[0]		= 0;

		speaker_power[1]	= 0;
		speaker_power[0]	= 0;

		speaker_tick[1]	= 0;
		speaker_tick[0]	= 0;

		speaker_eff_tick[1]	= 0;
		speaker_eff_tick[0]	= 0;

		speaker_eff_param[1]= 0;
		speaker_eff_param[0]= 0;

		this.stageStackChip		= 0;
		this.bAutoMode			= false;
		
		// 배팅 보정
		if( this.GetLineCnt() <= 0 || this.GetLineCnt() > SLOT_MACHINE_LINE_MAX  )
		{
			this.SetLineCnt( (byte) SLOT_MACHINE_LINE_MAX);
		}

		this.ApplyBettingUp();
		this.SetStepState (SLOT_MAC_STEP_READY, 1, 0);

		this.SlotBattingChange();

		SlotInitNormal();
		return true;
	}

	/**
	 * Loads every image once; a non-null img_machine means the set is loaded. FreeResource nulls
	 * all the images, so a later call loads them again.
	 */
	@Override
	public boolean LoadResource ( int gameKind)
	{
		if( img_machine == null)
		{
			img_machine			= ClbLoader.CreateImage(200, 0, 0);
			img_cell			= ClbLoader.CreateImage(202, 0, 0);
			img_cellBack		= ClbLoader.CreateImage(211, 0, 0);
			img_icon			= ClbLoader.CreateImage(203, 0xFFFF, 0);
			img_icon_sm			= ClbLoader.CreateImage(204, 0xFFFF, 0);
			img_btnMax			= ClbLoader.CreateImage(1, 0x000F, 0);
			img_btnLine			= ClbLoader.CreateImage(2, 0x000F, 0);
			img_btnBatLeft		= ClbLoader.CreateImage(3, 0x000F, 0);
			img_btnSpin			= ClbLoader.CreateImage(4, 0x000F, 0);
			img_btnAuto			= ClbLoader.CreateImage(5, 0x000F, 0);
			img_slot_line		= ClbLoader.CreateImage(201, 0x00FF, 0);
			img_speaker			= ClbLoader.CreateImage(208, 0, 0);
			img_speakerFrame	= ClbLoader.CreateImage(210, 0, 0);
			img_effRotate		= ClbLoader.CreateImage(205, 0xFFFF, 0);
			img_effShine		= ClbLoader.CreateImage(206, 0xFFFF, 0);
			img_flameHorzLine	= ClbLoader.CreateImage(600, 0xFFFF, 0);
			img_num_scoreboard	= ClbLoader.CreateImage(4204, 0, 0);
			img_num_digit		= ClbLoader.CreateImage(4208, 0, 0);
			imgEffSpeaker		= ClbLoader.CreateImage(209, 0, 0);
			

			GameMain.highLowBatting.Load();
		}

		return true;
	}

	/**
	 * Releases each image and clears its field; DrawSlotBoard draws nothing while img_cell is
	 * null.
	 */
	@Override
	public boolean FreeResource ( int gameKind)
	{
		cons.SAFE_DELETE_IMAGE( img_machine);			img_machine			= null;  
		cons.SAFE_DELETE_IMAGE( img_cell);				img_cell			= null;  
		cons.SAFE_DELETE_IMAGE( img_cellBack);			img_cellBack		= null;  
		cons.SAFE_DELETE_IMAGE( img_icon);				img_icon			= null;  
		cons.SAFE_DELETE_IMAGE( img_icon_sm);			img_icon_sm			= null;  
		cons.SAFE_DELETE_IMAGE( img_btnMax);			img_btnMax			= null;  
		cons.SAFE_DELETE_IMAGE( img_btnLine);			img_btnLine			= null;  
		cons.SAFE_DELETE_IMAGE( img_btnBatLeft);		img_btnBatLeft		= null;  
		cons.SAFE_DELETE_IMAGE( img_btnSpin);			img_btnSpin			= null;  
		cons.SAFE_DELETE_IMAGE( img_btnAuto);			img_btnAuto			= null;  
		cons.SAFE_DELETE_IMAGE( img_slot_line);			img_slot_line		= null;  
		cons.SAFE_DELETE_IMAGE( img_speaker);			img_speaker			= null;  
		cons.SAFE_DELETE_IMAGE( img_speakerFrame);		img_speakerFrame	= null;  
		cons.SAFE_DELETE_IMAGE( img_effRotate);			img_effRotate		= null;  
		cons.SAFE_DELETE_IMAGE( img_effShine);			img_effShine		= null;  
		cons.SAFE_DELETE_IMAGE( img_flameHorzLine);		img_flameHorzLine	= null;  
		cons.SAFE_DELETE_IMAGE( img_num_scoreboard);	img_num_scoreboard	= null;
		cons.SAFE_DELETE_IMAGE( img_num_digit);			img_num_digit		= null;
		cons.SAFE_DELETE_IMAGE( imgEffSpeaker);			imgEffSpeaker		= null;  

		GameMain.highLowBatting.Free();

		return true;
	}

	@Override
	public void Update ()
	{
		this.UpdateGame();
	}

	@Override
	public void Paint ()
	{
		this.PaintGame();
	}

	@Override
	public void GameStart ()
	{
	}

	@Override
	public int CheckButton ( int id, int x)
	{
		return x;
	}

	/**
	 * Rebuilds the touch buttons for the current step after clearing them. Key ids are 12 for line
	 * up or double, 13 for max lines or no thanks, 14 for bet down, 15 for bet up and 16 for spin.
	 * In INPUT the x offsets from the screen centre (-270, -140, +50, +260) are the same ones
	 * DrawBoardBottomBtns uses.
	 */
	@Override
	public void TouchSetting ( int id, int param)
	{
		TouchScreen.initTouch();

		if( this.step == SLOT_MAC_STEP_INPUT || this.step == SLOT_MAC_STEP_RESULT )
		{
			GameMain.SetBaseTouch();
		}

		if( this.step == SLOT_MAC_STEP_INPUT )
		{
			int touchOffX		= Graph.lcd_cw;
			int touchOffY		= Graph.lcd_h;
			int btnSize[] 		= { touchOffX - 270, touchOffY, touchOffX - 140, touchOffY, touchOffX + 50, touchOffY, touchOffX + 260, touchOffY - 5};
		
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 13,		btnSize[0], btnSize[1], 120, 110, 1, 2, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 12,		btnSize[2], btnSize[3], 120, 110, 1, 2, 0, 0);
			// Bet down and bet up share one rectangle centred at +50 and differ only in the sixth
			// argument.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 14,		btnSize[4], btnSize[5], 100, 110, 2, 2, 0, 0);	// 배팅 감소
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 15,		btnSize[4], btnSize[5], 100, 110, 0, 2, 0, 0);	// 배팅 증가
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,		btnSize[6], btnSize[7], 160, 110, 1, 2, 0, 0);	// 실행
		}
		else if( this.step == SLOT_MAC_STEP_RUN )
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, Graph.lcd_cw + 260, Graph.lcd_h, 160,110, 1,		2,		0, 0);
		}
		else if ( this.step == SLOT_MAC_STEP_RESULT)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16, Graph.lcd_cw + 260, Graph.lcd_h, 160,110, 1,		2,		0, 0);

			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 12, Graph.lcd_cw + 30, Graph.lcd_h - 35,200,70, 1,	1,	0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 13, Graph.lcd_cw - 200, Graph.lcd_h - 35,200,70, 1,	1,	0, 0);
		}
		else if ( this.step == SLOT_MAC_STEP_VIEW_RULE)
		{
			GameMain.SetTouchPayout();
		}
		
	}

	/**
	 * Any release clears the key that GameMain tracks as held, setting it to -1.
	 */
	@Override
	public boolean TouchRelease ( int id, int param)
	{
	
		GameMain.SetPressKey(-1, 0);
		return true;
	}

	@Override
	public boolean TouchClick ( int id, int param)
	{
		return true;
	}

	@Override
	public boolean TouchDrag ( int id, int param)
	{
		return true;
	}

	@Override
	public boolean InputProcess ( int type)
	{
		return this.InputKey (type);
	}

	/**
	 * Settles the last spin. A positive pending result is applied through GameMain, and an
	 * outstanding stake is reported together with its net: a stake of -800 with a result of 2400
	 * reports 1600. The counters and spinBetMoney are then zeroed, so a second call reports
	 * nothing new.
	 */
	@Override
	public void ApplyAddChipCount()
	{
		long chip = this.GetChipCount_Game();

		if( chip > 0 )
		{
			GameMain.ApplyAddChipCountDirect(chip, chip);
		}

		if( this.spinBetMoney != 0 )
		{
			GameMain.ResultPlusMinusChip(this.spinBetMoney + chip, chip);
			this.spinBetMoney = 0;
		}

		this.SetChipCount_Game(0);
		this.SetCurChip_Game(0);

		// If the score board is showing (positive), it is set to -10 to slide away; DrawScoreBoard
		// turns -10 into a 200-pixel shift.
		if( GameMain.scoreBoardY > 0 ) GameMain.scoreBoardY = -10;

		// 상대의 돈이 바닥나면 스테이지 클리어
		if( CharacterManager.enemyData.GetMoney() <= 0 )
		{
			GameMain.StageSuccess();
			SetStepState(SLOT_MAC_STEP_STAGE_CLEAR, 1, 0);
		}
	}



	/* --------------------------------------------------------------------------------------------------------------------------- */
	/* User Define Function */
	
	public myImage	img_machine;
	public myImage	img_cell;
	public myImage	img_cellBack;
	public myImage	img_icon;
	public myImage	img_icon_sm;
	public myImage	img_slot_line;	
	public myImage	img_num_scoreboard;
	public myImage	img_num_digit;

	public myImage	img_btnMax;	
	public myImage	img_btnLine;	
	public myImage	img_btnSpin;	
	public myImage	img_btnAuto;
	public myImage	img_btnBatLeft;	
	public myImage	img_speaker;	
	public myImage	img_speakerFrame;
	public myImage	img_effRotate;	
	public myImage	img_effShine;	
	public myImage	img_flameHorzLine;

	public myImage	imgEffSpeaker;

	

	
	
	/* Slot System */
        public void SlotInitNormal()
        {
            // Gives each cell a random strip position and its icon, already stopped (-100), so the
            // board shows a finished spin before the first play. slotLength = 180 * idx keeps the
            // cell on a boundary.
            for ( int j =0 ; j < SLOT_MACHINE_HOLL_MAX; j++)
            {
                slots[j].slotRunTime= -100;
    			int idx = ClbUtil.Rand(SLOT_MACHINE_ARRAY_NUM);
    			
                slots[j].slotLength	= (SLOT_MACHINE_ONE_HEIGHT * idx);
                slots[j].slot		= slot_array_normal[idx];
            }

    		// Starts the looping sound 59 on channel 16 only if that channel is not already
    		// playing it, so calling this again does not restart it.
    		if( (Sound.getCurPlayingIndex(16) != 59))
    		{
    			Sound.play (59, 0, true, 16);
    		}
        }

        
        
	/* 게임 일반함수 [ 주사용 함수 ] ================================================== */
	@Override
	public	int		GetStepState()							{ return step;}

	/**
	 * Single entry point for step changes. It stores step and runState, zeroes tick, runs the
	 * entry work for the new step, then rebuilds the touch buttons through GameMain.SetTouch.
	 * BATTING and BONUSBOX hand control to their sub-games and return before SetTouch.
	 */
	@Override
	public	void	SetStepState(int st_step, int st_runState, int st_offset)
	{
		step		= (byte)st_step;
		runState	= (byte)st_runState;
		tick		= 0;

		// This freeing runs before the JEWEL_BOX branch below loads imgTemp[0], so the newly
		// loaded image survives.
		if( st_runState == 1 )
		{
			for( int i = 0; i < 3; i++ )
			{
				cons.SAFE_DELETE_IMAGE(GameMain.imgTemp[i]);
				GameMain.imgTemp[i] = null;
			}
		}

		// Entering INPUT settles the last spin, starts the win panel sliding out if it is showing,
		// and puts every cell back on the waiting marker.
		if( st_step == SLOT_MAC_STEP_INPUT && st_runState == 1 )
		{
			ApplyAddChipCount();
			
			if( this.bottom_offset_bat == 0 )
			{
				this.bottom_offset_bat = 10;
				this.bottom_offset_normal = 150;
			}
			else if ( this.bottom_offset_normal != 0 )
			{
				this.bottom_offset_bat = 10;
				this.bottom_offset_normal = 150;
			}

			for( int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++ )
				slots[i].Init();
		}
		else if( st_step == SLOT_MAC_STEP_RUN && st_runState == 1 )
		{
			ApplyAddChipCount();

			iconCnt_7				= 0;
			iconCnt_fruit			= 0;
			this.sameLineCnt = 0;
			ClbUtil.memset (iconCnt, 0, 0, SLOT_ICON_MAXNUM);
			ClbUtil.memset (sameLine, 0, 0, SLOT_MACHINE_LINE_MAX);	// 결과값 초기화 

			if( this.bottom_offset_bat == 0 )
			{
				this.bottom_offset_bat = 10;
				this.bottom_offset_normal = 150;
			}
			else if ( this.bottom_offset_normal > 0 )
			{
				this.bottom_offset_normal = 0;
				this.bottom_offset_bat = 150;
			}

			for( int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++ )
				slots[i].Init();
			slotRunCount		= 0;
			
			runStartTick		= 1;
		}
		else if( st_step == SLOT_MAC_STEP_VIEW_RULE )
		{
			GameMain.SetPayoutTable(st_runState);
		}
		else if( st_step == SLOT_MAC_STEP_BATTING && st_runState == 1 )
		{
			GameMain.highLowBatting.SetStepState( 0, 1 );
			
			return;		// sub 호출만 하고 종료.
		}
		else if( (st_step == SLOT_MAC_STEP_RESULT) && (st_runState == 1 || st_runState == 0 ) )
		{

			// Shows the score board. If the win panel is not at rest, the control panel starts
			// sliding out, and UpdateGame then slides the win panel in from -100.
			GameMain.scoreBoardY = 1;
			
			if( bottom_offset_bat != 0 )
			{
				this.bottom_offset_normal	= 10;
				this.bottom_offset_bat 		= 150;
			}
		}
		else if( st_step == SLOT_MAC_STEP_JEWEL_BOX && st_runState == 1 )
		{
			GameMain.scoreBoardY = 1;
			
			// 이번 단계에서 잃은 칩이 많을수록 상자 보상이 커진다.
			long chip = this.stageStackChip;
			// The reward grows with chips lost this stage. stageStackChip of -500 gives gainMax
			// 600 and a Rand_2 draw between 150 and 600, while any net gain gives gainMax 100. The
			// stage total then restarts at 0.
			int gainMax = (int) (chip > 0 ? 0 : -chip) + 100;
			
			this.jewelChipGain 	= ClbUtil.Rand_2(gainMax / 4, gainMax );
			this.jewelChipCnt	= 0;
			this.stageStackChip	= 0;
			
			CharacterManager.charControl.ChangeCharState( CharacterManager.curEnemyIndex, 3, 120, 0, 0, 0, 0);
			
			GameMain.particleMoney.Init();
			GameMain.imgTemp[0] = ClbLoader.CreateImage(12,0,0);
		}
		else if( st_step == SLOT_MAC_STEP_BONUSBOX && st_runState == 1 )
		{
			GameMain.bonusGame.SetStepState(0, 1, 5);
			
			return;		// sub 호출만 하고 종료.
		}
		else if( (st_step == SLOT_MAC_STEP_STAGE_CLEAR) && (st_runState == 1 || st_runState == 0 ) )
		{
			GameMain.SetStageClear(st_runState,	0);
		}



		GameMain.SetTouch (0, 0);		// 버튼정리	
	}

	@Override
	public void ApplyBettingUp()
	{
		// Lets GameMain pick the usable bet index from the current one, stores it with its amount,
		// and saves both right away.
		int check = GameMain.SlotBatBestIndex(this.GetBatIndex());
		this.SetBatIndex(check);
		this.SetBatCnt(GameMain.SlotBetMoneyByIndex(check));

		SaveFile(13, 0, 0);
	}



	// 키 입력 (게임별) 
	public boolean InputKey(int type)
	{
		// Handles one frame of input. A running game event takes the key first; in auto mode the
		// spin key only turns auto off; after that the keys are handled by step. In INPUT and
		// RESULT, GameMain's base buttons are checked before anything else.
		if( Applet.keyInput == 0 )
			return false;

		if ( GameMain.gameEvent.eventCnt > 0 )
		{
			if( GameMain.gameEvent.InputKey(Applet.keyInput) )
			{
				Applet.KeyPressReset();
				return true;
			}
		}
		
		
		if( step == SLOT_MAC_STEP_INPUT || step == SLOT_MAC_STEP_RESULT || step == SLOT_MAC_STEP_RUN )
		{
			if( bAutoMode )
			{
				if( Applet.KeyPressCheck(16)) 
				{
					bAutoMode = false;
					SoundEffSpeaker(26,0,0,0);
					Applet.KeyPressReset();
				}
			}
		}
		
		if( step == SLOT_MAC_STEP_INPUT || step == SLOT_MAC_STEP_RESULT)
		{
			if( GameMain.InputBaseBtn() ) 
			{
				Applet.KeyPressReset();
				return false;
			}

			if( step == SLOT_MAC_STEP_RESULT	 )
			{
				// Result keys are ignored for the first ten frames of the step. After that, 16
				// spins again and starts the win panel sliding out, 12 opens the double-up
				// betting, and 13 returns to INPUT.
				if( tick > 10 )
				{
					if( Applet.KeyPressCheck_Ctrl(16) )							/* 재게임 */
					{
						SpinSlot();

						bottom_offset_bat 	= 10;
						bottom_offset_normal = 150;						
					}
					else if( Applet.KeyPressCheck( 12 ) )
					{
						Applet.ChangeMoveTick(-5, 12);
						SetStepState( Game_Rill9.SLOT_MAC_STEP_BATTING, 1, 0);
					}
					else if( Applet.KeyPressCheck( 13 ) )
					{
						Applet.ChangeMoveTick(-5, 13);
						SetStepState( Game_Rill9.SLOT_MAC_STEP_INPUT, 1, 0);
					}
				}
			}
			else 
			{
				if(this.PressInput() > 0) return true;
			}
		}
		else if( step == SLOT_MAC_STEP_RUN )
		{
			if( Applet.KeyPressCheck_Ctrl(16))
			{
				GameMain.SetPressKey(16, 100000);
			}
			
			// 입력이 들어오면 남은 회전 시간을 줄인다.
			if( slots[SLOT_MACHINE_HOLL_MAX / 2].slotRunTime > 15 )
			{
				int dec_cnt = slots[SLOT_MACHINE_HOLL_MAX / 2].slotRunTime  - ( 10 + ClbUtil.Rand(5));
				
				for( int i = 0; i < SLOT_MACHINE_HOLL_MAX; i++ )
				{
					slots[i].slotRunTime -= dec_cnt;					
				}
			}
		}
		else if ( step == SLOT_MAC_STEP_VIEW_RULE)
		{
			// Key 17 closes the payout table by moving to runState 2; PlayControl leaves after
			// five frames.
			if( Applet.KeyPressCheck( 17) )
			{
				SetStepState(this.step, 2, 0);
			}
		}
		else if ( step == SLOT_MAC_STEP_BATTING )
		{
			GameMain.highLowBatting.InputKey(type);					
		}
		else if ( step == SLOT_MAC_STEP_BONUSBOX )
		{
			GameMain.bonusGame.InputKey(type);
		}

		Applet.KeyPressReset();
		return false;
	}





	/**
	 * Advances tick, the circle look, both display timers and the panel slides, checks for auto
	 * mode, steps each cell's highlight and the speakers, then runs the step logic in PlayControl
	 * and returns its value.
	 */
	public int UpdateGame()
	{
		this.tick++;

		// circle_tick keeps falling below 0. Once the timer has run out, the circle is chosen on
		// the first frame the step differs from circle_before_step; other steps only record the
		// step.
		if( --circle_tick <= 0 )
		{
			if( this.step != this.circle_before_step )
			{
				circle_before_step = this.step;

				if( this.step == SLOT_MAC_STEP_INPUT )
				{
					circle_state = SLOT_CIRCLE_STATE_NORMAL;
					circle_tick = 3;
				}
				else if ( this.step == SLOT_MAC_STEP_RUN )
				{
					circle_state = SLOT_CIRCLE_STATE_RUN;
					circle_tick = 5;			
				}
				else if ( this.step == SLOT_MAC_STEP_RESULT )
				{
					if( this.GetCurChip_Game() > 200 )										
					{
						circle_state = SLOT_CIRCLE_STATE_FIRE;
						circle_tick = 20;
					}
					else
					{
						circle_state = SLOT_CIRCLE_STATE_GOOD;
						circle_tick = 15;
					}
				}
			}
		}

		if( viewtick_bat > 0 ) viewtick_bat--;
		if( viewtick_line > 0 ) viewtick_line--;

		
		// A panel sliding out moves 10 pixels a frame. Once past 100 it snaps to hidden (150) and
		// starts the other panel at -100, which then climbs back to 0. From 10 the slide-out takes
		// ten frames: 20, 30, up to 110.
		if( this.bottom_offset_normal != 0 )
		{
			if( this.bottom_offset_normal > 0 && this.bottom_offset_normal < 150)
			{
				this.bottom_offset_normal+=10;

				if( this.bottom_offset_normal > 100 )
				{
					this.bottom_offset_normal = 150;
					this.bottom_offset_bat = -100;
				}
			}
			else if ( this.bottom_offset_normal < 0)
			{
				this.bottom_offset_normal+=10;

				if( this.bottom_offset_normal > 0 )
				{
					this.bottom_offset_normal = 0;
				}
			}
		}

		
		
		if( this.bottom_offset_bat != 0 )
		{
			if( this.bottom_offset_bat > 0 && this.bottom_offset_bat < 150)
			{
				this.bottom_offset_bat+=10;

				if( this.bottom_offset_bat > 100 )
				{
					this.bottom_offset_bat = 150;
					this.bottom_offset_normal = -100;
				}
			}
			else if ( this.bottom_offset_bat < 0)
			{
				this.bottom_offset_bat+=10;

				if( this.bottom_offset_bat > 0 )
				{
					this.bottom_offset_bat = 0;
				}
			}
		}

		
		
		
		// 스핀 버튼을 길게 누르면 자동 모드로 전환
		if( bAutoMode == false )
		{
			// Auto mode turns on only on the frame when GameMain reports key 16 held with
			// press_tick exactly 99985.
			if( GameMain.press_key == 16 && GameMain.press_tick == 99985 )
			{
				bAutoMode = true;
				SoundEffSpeaker(26,0,0,0);
			}
		}

		for ( int i =0 ; i < SLOT_MACHINE_HOLL_MAX; i++)
		{
			this.slots[i].Update();
		}

		SoundEffControl();
		

		return PlayControl();
	}


	/**
	 * Draws the board around the screen centre and lcd_h, shifted by GameMain.board_draw_y, then
	 * the events, then whatever overlay the step owns on top.
	 */
	public void PaintGame()
	{
		int x = Graph.lcd_cw;		// 보드의 센터가 기준이다.

		int y = Graph.lcd_h + GameMain.board_draw_y;
				
		DrawSlotBoard (x, y);

		GameMain.EVE_Draw();

		if( step == SLOT_MAC_STEP_BONUSBOX )
		{
			GameMain.bonusGame.Paint();
		}
		
		if( step == SLOT_MAC_STEP_BATTING )
		{
			GameMain.highLowBatting.Paint();
		}
		
		if( this.step == SLOT_MAC_STEP_VIEW_RULE )
		{
			GameMain.DrawPayoutTable(x, y, this.runState, this.tick);
		}
		
	}


	/**
	 * The stake is the bet times the line count, for example 10 x 8 = 80. With too little money
	 * the player goes to screen 40 and false is returned, which ends auto mode in PlayControl.
	 * spinBetMoney is set after the step change because entering RUN zeroes it while settling.
	 */
	public boolean SpinSlot()
	{
		if( CharacterManager.defaultHeroData.GetMoney() < ( this.GetBatCnt() * this.GetLineCnt()) )
		{
			Applet.changeNextScreenDirect (40, 1, 0, 2);
			return false;
		}

		GameMain.SetPressKey(16, 100000);

		runCount++;
		
		// Paying through AddCoinHero also lowers stageStackChip, which later sizes the jewel box
		// reward.
		AddCoinHero(-( this.GetBatCnt() * this.GetLineCnt()));

		this.SetStepState(SLOT_MAC_STEP_RUN, 1, 0 );
		this.spinBetMoney = -( this.GetBatCnt() * this.GetLineCnt());
		
		return true;
	}


	/**
	 * Handles INPUT keys. 16 spins, 12 adds a line and wraps 9 back to 1, 13 jumps to all 8 lines,
	 * and 14 and 15 move the bet index down or up. Returns -1 in every case.
	 */
	public int PressInput ()
	{
		if( Applet.KeyPressCheck_Ctrl(16))
		{
			SpinSlot();
		}
		else if( Applet.KeyPressCheck( 12) )
		{
			Applet.ChangeMoveTick(-5, 12);
			AddLineCnt ( (byte)1);
			if( this.GetLineCnt() > SLOT_MACHINE_LINE_MAX ) SetLineCnt( (byte) 1);
			SlotBattingChange();
			this.viewtick_line = 60;
		}
		else if( Applet.KeyPressCheck( 13) )
		{
			Applet.ChangeMoveTick(-5, 13);
			if( this.GetLineCnt() < SLOT_MACHINE_LINE_MAX ) SetLineCnt ( (byte)SLOT_MACHINE_LINE_MAX);
			SlotBattingChange();
			this.viewtick_line = 60;
		}
		else if( Applet.KeyPressCheck_Ctrl(14) )
		{
			Applet.ChangeMoveTick(-5, 14);
			viewtick_bat = 10;
			if( this.GetBatIndex() > 0 )
			{
				this.AddBatIndex(-1);
				this.ApplyBettingUp();
				SlotBattingChange();
			}
			else
			{
				Sound.SetEf(3);
			}
		}
		else if( Applet.KeyPressCheck_Ctrl(15))
		{
			Applet.ChangeMoveTick(-5, 15);
			viewtick_bat = 10;
			// Bet up stops at the last entry of GameMain.slotBattingCnt and also needs
			// CheckSlotBatIndexEnable to approve. A refused step plays effect 3 and shows an error
			// line built from two money values of the next index.
			if( this.GetBatIndex() < (GameMain.slotBattingCnt.length - 1))
			{
				if( GameMain.CheckSlotBatIndexEnable(this.GetBatIndex() + 1) )
				{
					this.AddBatIndex(1);
					this.ApplyBettingUp();
					SlotBattingChange();
				}
				else
				{
					// 에러 메시지 처리
					Sound.SetEf(3);
					Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_BAT_ENABLE], Applet.ConvertMoneyString(
							GameMain.SlotBettingMoneyByIndex(this.GetBatIndex() + 1)), 
							Applet.ConvertMoneyString(GameMain.slotBattingCnt[this.GetBatIndex() + 1] ));
					GameMain.SetErrorLineString(Applet.tempString, 3);
				}
			}
			else
			{
				Sound.SetEf(3);
			}
		}

		return -1;

	}


	/**
	 * Runs one frame of the current step; returns 0 on every path.
	 */
	public int PlayControl()
	{
		switch(step)
		{
		case SLOT_MAC_STEP_READY:
			// READY waits until the board has finished sliding (board_draw_y is 0).
			if( GameMain.board_draw_y == 0 )
				SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
			break;
		case SLOT_MAC_STEP_INPUT:
			
			if( bAutoMode )
			{
				// In auto mode, after ten frames the game spins by itself if the event system
				// allows it; a failed spin turns auto off.
				if( runState == 1 || runState == 0  )
				{
					if( tick > 10 )
					{
						if( GameMain.gameEvent.evtAction.CheckAutoProcess(GameMain.gameEvent) == false) break;
						if( !SpinSlot() ) bAutoMode = false;
					}
				}
			}
			
			break;
		case SLOT_MAC_STEP_RUN:
			{
				// Started cells halve their offset each frame, which eases them back to 0. With
				// Java's truncating division, -35 goes -17, -8, -4, -2, -1, 0, and a stop bounce
				// of 60 goes 30, 15, 7, 3, 1, 0.
				for ( int j =0 ; j < SLOT_MACHINE_HOLL_MAX; j++)
				{
					if( slots[j].slotRunTime != -10 && slots[j].offset != 0 )
					{
						slots[j].offset = slots[j].offset / 2;
					}
				}


				// runState 2 means all nine cells have stopped; scoring waits five frames.
				if( runState == 2 )
				{
					if( tick > 5 )
					{
						CheckSlotMachineScore();

						Sound.stop(17);

						// 꽝 처리
						if( GetCurChip_Game() == 0 )
						{

							// The stake is copied before SetStepState because entering INPUT
							// settles and zeroes spinBetMoney.
							long lostBet = spinBetMoney;
							SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);

							luckCnt--;
							
						
							// Java's remainder keeps the sign, so -4 % 3 is -1. The enemy reacts
							// at luckCnt -4, -7, -10 and so on: from the reset value 1, that is
							// the fifth straight losing spin and then every third. The face value
							// is -(luckCnt * 10), which is 40 at -4.
							if( luckCnt < -3 )
							{
								if( (luckCnt % 3) == -1 ) 
								{
									CharacterManager.charControl.ChangeCharFace(CharacterManager.curEnemyIndex, 2, -(luckCnt * 10), true);
									CharacterManager.charControl.SetMovePattern(CharacterManager.curEnemyIndex, 0, 0, 3, CharacterManager.charControl.charBaseX, CharacterManager.charControl.charBaseY + 50, 5);
								} 
							}
							
							SoundEffSpeaker(52, 1, 0, 0);	

							GameMain.SetBoardEffectMoney(0, lostBet);
						}
						else
						{
							// The win panel amount is set before RESULT is entered; RESULT does
							// not settle, so spinBetMoney still holds the stake here.
							GameMain.SetBoardEffectMoney(GetCurChip_Game(), GetCurChip_Game() + spinBetMoney);
							SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);

							if( this.sameLineCnt == 1 )
							{
								Sound.SetEf(40);								
							}
							else if ( this.sameLineCnt > 1 )
							{
								Sound.SetEf(39);								
							}
	
							this.luckCnt = 1;

							// 배팅금 대비 당첨 배수로 연출을 정한다.
							int result = (int) (GetCurChip_Game() / (this.GetBatCnt() * this.GetLineCnt())); 
							
							// Example: a stake of 80 winning 48000 gives 600, over 500, so event
							// kind 6. Over 100 gives kind 5; anything lower gets no event.
							if( result > 500 )
								GameMain.gameEvent.Set(0, 6, 1, (int)GetCurChip_Game(), 0, 0, 0, 0, 0);
							else if ( result > 100 )
								GameMain.gameEvent.Set(0, 5, 1, (int)GetCurChip_Game(), 0, 0, 0, 0, 0);

							SoundEffSpeaker(52, 0, 0, 0);	
						}							
					}				
				}
				else
				{
					// Still spinning: runStartTick drives the staggered start, in which cell j
					// lags j frames.
					runStartTick++;
					
					int ramcnt;
					
					// 슬롯마다 시차를 두고 회전을 시작한다.
					for ( int j =0 ; j < SLOT_MACHINE_HOLL_MAX; j++)
					{
						if( slots[j].slotRunTime == -10 )
						{
							// ramcnt 1 to 5 pulls the cell up 5 pixels a frame and 6 to 9 by 4, 3,
							// 2, 1, reaching -35; 10 to 12 holds; above 12 the spin starts with 30
							// to 50 frames from Rand_2. Cell 0 starts at runStartTick 13 and cell
							// 8 at 21.
							ramcnt = runStartTick - j;
							
							if( ramcnt > 0 && ramcnt < 6 )
							{
								slots[j].offset-=5;
							}
							else if ( ramcnt > 0 && ramcnt < 10 )
							{							
								slots[j].offset-= (10 - ramcnt);
							}
							else if ( ramcnt > 12 )
							{

								slots[j].slotRunTime = (short)ClbUtil.Rand_2(30,50);
								this.slotSpeedState = 0;
								
								this.slotRunCount++;
								// Sound 53 on channel 17 starts with the first cell and is stopped
								// when the spin is scored.
								if( this.slotRunCount == 1 )
									Sound.SetSound(53, 0, false, 17);
							}
						}
					}

					// Going to runState 2 also zeroes tick for the five-frame wait before scoring.
					if( ControlSlotMachineRun() >= SLOT_MACHINE_HOLL_MAX )
					{
						SetStepState(this.step, 2, 0);
					}
				}
			}
			break;

		case SLOT_MAC_STEP_RESULT:
			// Auto mode spins again 90 frames into the result if the event system allows it.
			if( bAutoMode )
			{
				if( runState == 1 || runState == 0 )
				{
					if( tick > 90 && GameMain.gameEvent.evtAction.CheckAutoProcess(GameMain.gameEvent) )
					{
						if( !SpinSlot() ) bAutoMode = false;
						return 0;
					}
				}
			}

			// Going back to INPUT with runState 0 skips the settling and cell reset that need
			// runState 1.
			if( runState == 2 && tick > 5 )
			{
				SetStepState(SLOT_MAC_STEP_INPUT, 0, 0);
			}
			break;

		case SLOT_MAC_STEP_BONUSBOX:
			// The bonus game reports a positive value when it is done; both boards are then hidden
			// and the game returns to GameMain.stepStore.
			if( GameMain.bonusGame.Update() > 0 )
			{
				GameMain.scoreBoardY = -10;
				GameMain.countBoardY = -10;
				SetStepState(GameMain.stepStore, 0, 0);
			}

			break;
			
		case SLOT_MAC_STEP_STAGE_CLEAR:
			GameMain.UpdateStageClear(step, runState, tick);
			break;
			
		case SLOT_MAC_STEP_BATTING:

			// Returning with runState 1 makes INPUT settle the double-up outcome.
			if( GameMain.highLowBatting.Update() > 0 )
			{
				SetStepState(SLOT_MAC_STEP_INPUT, 1, 0);
			}
			
			break;

		// Phase 1 slides the panel in and switches to phase 0 after 30 frames. Phase 0 counts
		// jewelChipCnt up by 10 per frame once ten frames have passed, with coin particles on
		// about half the frames, until it reaches jewelChipGain and is clamped. Phase 2 waits 60
		// frames, pays the reward plus a tenth of it as experience, then returns to
		// GameMain.stepStore.
		case SLOT_MAC_STEP_JEWEL_BOX:
			{
				
				GameMain.particleMoney.ParticleControl();

				if( this.runState == 1 )
				{
					if( this.tick > 30 )
					{
						this.SetStepState(SLOT_MAC_STEP_JEWEL_BOX, 0, 0);
					}
				}
				else if( this.runState == 0 )
				{
					if( tick > 10 )
					{
						this.jewelChipCnt += 10;
					}

					if( this.jewelChipCnt >= this.jewelChipGain )
					{
						this.jewelChipCnt = this.jewelChipGain;
						this.SetStepState(SLOT_MAC_STEP_JEWEL_BOX, 2, 0);
					}
					else
					{
						if( ClbUtil.Rand(100) < 50 )
						{
							GameMain.particleMoney.ParticleGenerate(Graph.lcd_cw  + ClbUtil.Rand(100) - 50, 
									Graph.lcd_h - 230 - ClbUtil.Rand(30), ClbUtil.Rand(30) - 15, -ClbUtil.Rand_2(20, 40), 
									Graph.lcd_h - 120, ClbUtil.Rand(2));								
						
							SoundEffSpeaker(7, ClbUtil.Rand(100) < 50 ? 0 : 1, 0, 0);
						}
					}
				}
				else if( this.runState == 2 )
				{
					if( tick > 60 )
					{
						CharacterManager.defaultHeroData.AddExperience( this.jewelChipGain / 10);
						AddCoinHero(this.jewelChipGain);
						GameMain.chipAniCnt = 3;
						SoundEffSpeaker(2, 0, 0, 0);
						if( GameMain.scoreBoardY > 0) GameMain.scoreBoardY = -10;
						this.stageStackChip	= 0;
						SetStepState(GameMain.stepStore, 0, 0);
					}
				}

			}
			break;
			

		case SLOT_MAC_STEP_VIEW_RULE:
			{
				// After five frames in the closing phase, the temporary payout images are freed
				// and the stored step resumes.
				if( this.runState == 2 )
				{
					if( this.tick > 5 )
					{
						GameMain.TempImageDeleteAll();
						SetStepState(GameMain.stepStore, 0, 0);
					}
				}
			}
			break;
		}

		return 0;
	}
	

	/**
	 * Advances each spinning cell one frame and returns how many have stopped (slotRunTime below
	 * -50); cells still at -10 are skipped. The speed falls as time runs out: 50, 40 and 30 pixels
	 * a frame, then 20 at 4 frames left or fewer.
	 */
	private int ControlSlotMachineRun()
	{
		int cnt = 0;
		
        for ( int i = 0; i < SLOT_MACHINE_HOLL_MAX; ++i )
        {
			Slots slot = slots[i];

			if( slot.slotRunTime < -50 )
			{
				cnt++;
			}
			else
			{
				// 아직 회전을 시작하지 않은 슬롯
				if( slot.slotRunTime == -10 ) 
					continue;
				
				slot.slotRunTime--;

				if( slot.slotRunTime > 20 )
					slot.slotLength += 50;
				else 	if( slot.slotRunTime > 10 )
					slot.slotLength += 40;
				else if ( slot.slotRunTime > 4 )
					slot.slotLength += 30;
				else
					slot.slotLength += 20;

				// From 4 frames left, the cell stops on the first frame its position is less than
				// 20 pixels past a boundary. Steps of 20 pixels cover a whole 180-pixel cell in
				// nine frames, so the stop comes by slotRunTime -4 at the latest. Example:
				// slotLength 3610 leaves 10, so the icon is strip[(3610 % 30060) / 180] =
				// strip[20] and slotLength snaps to 3600.
				if( slot.slotRunTime <= 4 )
				{
					// 칸 경계 근처에서 멈추고 결과 아이콘을 확정한다.
					if( (slot.slotLength % SLOT_MACHINE_ONE_HEIGHT)	< 20 )
					{
						slot.slotRunTime = -100;
						// Starts the stopped icon 60 pixels low; the RUN loop halves this into a
						// settling bounce.
						slot.offset	= 60;
						slot.slot	= slot_array_normal[(int) slot.slotLength %  (SLOT_MACHINE_ONE_HEIGHT * SLOT_MACHINE_ARRAY_NUM) / SLOT_MACHINE_ONE_HEIGHT];
						slot.slotLength	= (slot.slotLength / SLOT_MACHINE_ONE_HEIGHT) * SLOT_MACHINE_ONE_HEIGHT;
					}
				}
			}
        }

		// More than seven stopped means at least eight of the nine.
		if( cnt > (SLOT_MACHINE_HOLL_MAX - 2) && slotSpeedState == 0 )
		{
			slotSpeedState = 1;
        }
			
        return cnt;
	}
	

	private void SlotBattingChange()
	{
		int i;
		
		for( i = 0; i < SLOT_MACHINE_LINE_MAX; i++ )
		{
			if( i < this.GetLineCnt() )
			{
				slotLineBatCnt[i]=  this.GetBatCnt();
			}
			else
			{
				slotLineBatCnt[i]= 0;
			}

		}
	}
	
	
	// 당첨내역 확인
	private void CheckSlotMachineScore()
	{
		// Scores the nine stopped cells once per spin. It counts sevens and the four fruit icons
		// (cherry, orange, buzzy, watermelon), sends each seven toward the mission gauge, records
		// winning lines, then adds chips for the seven or all-fruit bonus and for each line. It
		// relies on the counters having been zeroed when RUN was entered.
		for( int i = 0; i < Game_Rill9.SLOT_MACHINE_HOLL_MAX; i++ )
		{
			if( slots[i].slot == Game_Rill9.SLOT_ICON_7 ) 
			{
				iconCnt_7++;
			}
			else if( slots[i].slot == Game_Rill9.SLOT_ICON_CHERRY || slots[i].slot == Game_Rill9.SLOT_ICON_ORANGE
									|| slots[i].slot == Game_Rill9.SLOT_ICON_BUZZY || slots[i].slot == Game_Rill9.SLOT_ICON_WATERMELON )
			{
				iconCnt_fruit++;
			}
			
			if( slots[i].slot == Game_Rill9.SLOT_ICON_7 )
			{
				GameMain.SetEvent( 1, 1, this.GetSlotPosX(i), this.GetSlotPosY(i), GameMain.GetMissionGagePosX(), GameMain.GetMissionGagePosY(), 10, 0);
				slots[i].ChangeState(Game_Rill9.SLOT_STATE_SHINE);
			}
		}

		// 라인별 당첨 확인 (7은 별도 계산)
		for( int i = 0; i < SLOT_MACHINE_LINE_MAX; i++ )
		{
			// A line whose first cell is a seven never pays as a line, and unbet lines are
			// skipped. Three cherries match the first branch and pay as a full line, not as a
			// pair.
			int first = slots[slot_chk_order[i][0]].slot;

			if( first == Game_Rill9.SLOT_ICON_7 || slotLineBatCnt[i] <= 0 )
				continue;

			if( first == slots[slot_chk_order[i][1]].slot && first == slots[slot_chk_order[i][2]].slot )
			{
				sameLine[sameLineCnt] = (byte)i;
				sameLineKind[sameLineCnt] = first;
				sameLineCnt++;
				iconCnt[first]++;
			}
			else if( first == Game_Rill9.SLOT_ICON_CHERRY && slots[slot_chk_order[i][1]].slot == Game_Rill9.SLOT_ICON_CHERRY )
			{
				// 체리 두 개 라인은 -2로 표시
				sameLine[sameLineCnt] = (byte)i;
				sameLineKind[sameLineCnt] = -2;
				sameLineCnt++;
				iconCnt[first]++;
			}
		}

		// Two or more sevens pay on the whole stake: three sevens with a bet of 10 on 8 lines pay
		// 30 x 80 = 2400. The all-fruit bonus pays the stake x 5.
		if ( this.iconCnt_7 > 1 )
		{
			GameMain.AddChip(slot_icon_chip_7[iconCnt_7 - 2] * (this.GetBatCnt() * this.GetLineCnt()) );		// 칩추가
			GameMain.SetVoiceSound(CharacterManager.enemyChar[Applet.themaManager.GetCurThema()][CharacterManager.curEnemyIndex].m_style, 2, 0, 0L, 0);

        	for ( int i =0 ; i < Game_Rill9.SLOT_MACHINE_HOLL_MAX; i++)
        	{
        		if ( slots[i].slot == Game_Rill9.SLOT_ICON_7 )
        			slots[i].ChangeState(Game_Rill9.SLOT_STATE_BOMB);
        	}
		}
		else if ( this.iconCnt_fruit >= Game_Rill9.SLOT_MACHINE_HOLL_MAX )
		{
			GameMain.AddChip(this.GetBatCnt() * this.GetLineCnt() * SLOT_ICON_CHIP_ALL_FRUITS);		// 칩추가
			GameMain.SetVoiceSound(CharacterManager.enemyChar[Applet.themaManager.GetCurThema()][CharacterManager.curEnemyIndex].m_style, 2, 0, 0L, 0);

        	for ( int i =0 ; i < Game_Rill9.SLOT_MACHINE_HOLL_MAX; i++)
        	{
  				slots[i].ChangeState(Game_Rill9.SLOT_STATE_BOMB);
        	}
		}

		// Each line pays its icon's multiplier times that line's bet; a bell line (icon 4,
		// multiplier 40) with a bet of 10 pays 400. Crown and above get bomb, bell to bar rotate,
		// orange to chip expand, and cherry shrink. These run after the bonus effects, so cells on
		// a winning line show the line effect instead.
		for( int i = 0; i < sameLineCnt; i++ )
		{
			if( sameLineKind[i] >= 0 )
			{
				GameMain.AddChip(slot_icon_chip_line[sameLineKind[i]] * slotLineBatCnt[sameLine[i]]);					// 기준 배당금 계산

				int toward = Game_Rill9.SLOT_STATE_SHRINK;

				if( sameLineKind[i] >= SLOT_ICON_CROWN )
					toward = Game_Rill9.SLOT_STATE_BOMB;
				else if ( sameLineKind[i] >= SLOT_ICON_BELL )
					toward = Game_Rill9.SLOT_STATE_ROTATE;
				else if (sameLineKind[i] >= SLOT_ICON_ORANGE )
					toward = Game_Rill9.SLOT_STATE_EXPAND;
					
				// 당첨세트 표시						
				ChangeSlotStateLine(sameLine[i], toward );						
			}
			else if ( sameLineKind[i] == -2 )
			{
				// A cherry pair pays the line bet x 5 and gets no highlight.
				GameMain.AddChip(slotLineBatCnt[sameLine[i]] * SLOP_ICON_CHIP_CHERRY_2);					// 기준 배당금 계산
			}
		}
	}

	
	/**
	 * Counts rows for a result breakdown: one for the all-fruit bonus, one for the seven bonus,
	 * and one per recorded line whose kind is 0 to 10 or -2.
	 */
	public int CountResultDetailLine()
	{
		int cnt = 0;
		if ( this.iconCnt_fruit >= Game_Rill9.SLOT_MACHINE_HOLL_MAX ) cnt++;
		if ( this.iconCnt_7 > 1 ) cnt++;
		
		for( int i = 0; i < sameLineCnt; i++ )
		{
			if( sameLineKind[i] >= 11 ) continue;
			if( sameLineKind[i] < 0 && !(sameLineKind[i] == -2) ) continue;
		
			cnt++;
		}

		return cnt;
	}
	
	// 강조표시 (내부용)
	public void ChangeSlotStateLine(int line, int state)			
	{
		// Gives the line's three cells the state with its default length.
		for( int i = 0; i < 3; i++ )
		{
			slots[slot_chk_order[line][i]].ChangeState(state );
		}
	}


	/* 편의함수 ============================================================ */
	public void AddCoinHero(long money)
	{
		// Pays or charges the player through GameMain and keeps the stage total that sizes the
		// jewel box reward; stakes arrive here as negative values.
		GameMain.AddCoinHero(money);
		this.stageStackChip += money;
	}

	public int GetSlotPosX(int slotIndex)
	{
		// Screen x of a cell's centre, measured from the same board centre DrawSlot uses.
		return Graph.lcd_cw + slotDistOffset[slotIndex * 2];
	}

	public int GetSlotPosY(int slotIndex)
	{
		// lcd_h - 440 + board_draw_y equals the boardY that DrawSlot receives from DrawSlotBoard,
		// so events start where the cell is drawn.
		return Graph.lcd_h - 440 + GameMain.board_draw_y + slotDistOffset[slotIndex * 2 + 1];
	}


	/* 사운드 스피커 효과 */
	public void SoundEffSpeaker(int expr, int channel, int tick, int param)
	{
		// Plays effect expr unless it is negative, turns any nonzero channel into 1, and queues
		// one speaker pulse. Effects 23, 24, 4, 26, 46 and 52 also set the second-ring flag.
		if( expr >= 0 ) Sound.SetEf(expr, channel);
		
		if( channel != 0 ) channel = 1;
		
		speaker_cnt[channel]++;
		speaker_tick[channel]=0;
		speaker_eff_param[channel] = 0;
		
		if( expr == 23 || expr == 24 || expr == 4 || expr == 26 || expr == 46 || expr == 52 )
			speaker_eff_param[channel] = 1; 
	}

	public void SoundEffControl()
	{
		// Runs once per frame for each speaker; power halves toward 0, for example 24, 12, 6, 3,
		// 1, 0. With more than 5 frames since a twitch and 20 since a pulse, a 10 percent chance
		// gives a twitch of 2 to 6. A queued pulse fires only after more than 10 frames since the
		// last one and sets power to 20 to 29, so pulses are at least 11 frames apart.
		for( int i = 0; i < 2; i++ )
		{
			speaker_tick[i]++;
			speaker_eff_tick[i]++;
			if( speaker_power[i] > 0 )
			{
				speaker_power[i]/=2;
			}
			else
			{
				if( speaker_tick[i] > 5 && speaker_eff_tick[i] > 20 && ClbUtil.Rand(100) < 10 )
				{
					speaker_power[i] = 2 + ClbUtil.Rand(5);
					speaker_tick[i] = 0;
				}
			}

			if( speaker_cnt[i] > 0 && speaker_eff_tick[i] > 10 )
			{
				speaker_cnt[i]--;
				speaker_power[i] = 20 + ClbUtil.Rand(10);
				speaker_tick[i] = 0;
				speaker_eff_tick[i] = 0;
			}
		}
	}




	/* DRAW FUNCTION ==================================================================================================================================== */
	
	public void DrawSlotBoard(int cx, int cy)
	{
		// Nothing is drawn until the images are loaded. The draw order sets the layering: machine,
		// cells, gauge, top UI, bottom buttons, score board, payout, then the stage-clear or jewel
		// box overlay on top.
		if( img_cell != null )
		{
			Graph.DrawImage(img_machine, cx, cy, 0, 0, 0, 1, 2, 0, null);

			DrawSlot (cx, cy - 440);			

			GameMain.DrawMissionGage (img_icon_sm, 10 );
			
			// 보드 틀들
			GameMain.DrawBoardTopUi (cx, cy - 689);

			DrawBoardBottomBtns(cx, cy + 8);
			
			DrawScoreBoard(-100, cy - 825, this.GetChipCount_Game());

			GameMain.DrawPayoutAndClr();
			
			if( step == SLOT_MAC_STEP_STAGE_CLEAR)
				GameMain.DrawStageClear(cx, cy, runState, tick);
			else if( step == SLOT_MAC_STEP_JEWEL_BOX )
			{
				int move_y;
				
				// Phase 1 slides the panel up from 500 pixels by 20 a frame and rests at tick 25;
				// phase 2 holds for 30 frames, then slides it down by 20 a frame.
				if( this.runState == 0 )
				{
					move_y = 0;
				}
				else if( this.runState == 1 )
				{
					move_y = 500 - (tick * 20);
					if( move_y < 0 ) move_y = 0;
				}				
				else if( this.runState == 2 )
				{
					if( tick > 30 )
						move_y = (tick - 30) * 20;
					else
						move_y = 0;
				}
				else
					move_y = 0;
				
				Graph.DrawImage(GameMain.highLowBatting.img_back, Graph.lcd_cw, Graph.lcd_h + move_y, 0, 0, 0, 1, 2, 0, null);

				if( this.runState == 0 || this.runState == 2 )
				{
					Graph.DrawImage(GameMain.imgTemp[0], Graph.lcd_cw, Graph.lcd_h + move_y - 200, 0, 0, 0, 1, 1, 0, null);	// 보물상자 뚜껑
					GameMain.particleMoney.DrawParticle();

					DrawScoreBoard(-100, 100, this.jewelChipCnt);					
				}
				
			}
			
		}		
	}

	
	
	public void DrawBoardBottomBtns(int cx, int cy)
	{
		// Button centres as offsets from cx, the same x offsets TouchSetting uses for the touch
		// areas.
		int bodySize[] = {cx -  270, cy, cx - 140, cy, cx + 50, cy, cx + 260, cy - 5};

		if( this.bottom_offset_normal < 150 )
		{

			int n_oy;

			if( this.bottom_offset_normal <= 0 )
				n_oy = cons.ABS(this.bottom_offset_normal);
			else
				n_oy = cons.ABS(this.bottom_offset_normal);
			
			// 배팅컨트롤
			{
				Applet.gPixelOp.kind = 0;
				int alphaValue = 100;
	
				// After a bet change the amount starts larger: at viewtick_bat 10, alphaValue is
				// 150 and the PixelOp value is ALPHA_MAX - 150, easing to 100 and ALPHA_MAX - 15
				// at 1.
				if( this.viewtick_bat > 0 )
				{
					PixelOp.set(Applet.gPixelOp, 1, (Graph.ALPHA_MAX - (this.viewtick_bat * 15)), 0xFF000000);
					alphaValue = 100 + (this.viewtick_bat * 5);
				}

				Graph.SetClip(0, cy - 84, Graph.lcd_w, 100, 0, 2);		// 디스플레이
				Graph.SetColor(0xFF000000);
				Graph.FillRect(bodySize[4], cy - 130 + n_oy, 250, 38, 1, 1);

				
				Graph.DrawImage(Applet.imgShopChipFrame, bodySize[4], cy - 130 + n_oy, 0, 0, 0, 1, 1, 0, null);
				Applet.DrawMoneyAndUnit(this.GetBatCnt(), bodySize[4], cy - 118 + n_oy, 1, 
						2, 0xFFFFFF, -3, Applet.imgNumber_chip_middle, Applet.imgMoneyUnitChipMiddle, 100, alphaValue, Applet.gPixelOp);

				Graph.ResetClip();

				// Frame 1 shows while Applet.move_tick is negative and Applet.moveValue equals the
				// button's key id, the same id PressInput passes to ChangeMoveTick.
				Graph.DrawImage(img_btnBatLeft, bodySize[4] + 2, bodySize[5] + n_oy, 0, (Applet.move_tick < 0 && Applet.moveValue == 14) ? 1 : 0, 0, 2, 2, 0, null);
				Graph.DrawImage(img_btnBatLeft, bodySize[4] - 2, bodySize[5] + n_oy, 0, (Applet.move_tick < 0 && Applet.moveValue == 15) ? 1 : 0, 0, 2, 2, 1, null);

				
				Graph.DrawImage(img_btnMax, bodySize[0], bodySize[1] + n_oy, 0, (Applet.move_tick < 0 && Applet.moveValue == 13) ? 1 : 0, 0, 1, 2, 0, null);
				Graph.DrawImage(img_btnLine, bodySize[2], bodySize[3] + n_oy, 0, (Applet.move_tick < 0 && Applet.moveValue == 12) ? 1 : 0, 0, 1, 2, 0, null);

				// For the first 50 frames after a change the count shows in the score board
				// digits. Over the last 10 frames it moves down by up to 10 pixels in the small
				// digits and stays there once the timer is 0.
				int add_y = this.viewtick_line > 10 ? 10 : this.viewtick_line;
				add_y = 10 - add_y;
				
				Graph.DrawImage(GameMain.img_rectLevel, bodySize[2], bodySize[3] - 10 + n_oy + add_y, 0, 0, 0, 1, 1, 0, null);

				if( add_y > 0 )
					Graph.DrawNum(Applet.imgNumber_Micro, bodySize[2], bodySize[3] - 17 + n_oy + add_y, 0, this.GetLineCnt(), 1, 2, -2, false);
				else
					Graph.DrawNum(img_num_scoreboard, bodySize[2], bodySize[3] - 10 + n_oy + add_y, 0, this.GetLineCnt(), 1, 2, 0, false);

			}
		}
		
		// The win panel shows the current win with the double (key 12) and no-thanks (key 13)
		// buttons.
		if( this.bottom_offset_bat < 150 )
		{
			int b_oy;

			if( this.bottom_offset_normal <= 0 )
				b_oy = cons.ABS(this.bottom_offset_bat);
			else
				b_oy = cons.ABS(this.bottom_offset_bat);

			Graph.SetClip(0, cy - 84, Graph.lcd_w, 100, 0, 2);		// 디스플레이
			Graph.DrawImageScale(Applet.img_display_line, Graph.lcd_cw, Graph.lcd_h - 130 + b_oy, 0, 0, 0, 100, 100, 1, 1, 0, 0, null);
			Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC[10], Applet.ConvertMoneyString(
					this.GetCurChip_Game()
					));
			Applet.DrawShadowString(Graph.lcd_cw, Graph.lcd_h - 130 + b_oy, 1, 1, 0xFFFFFFFF, 0xFF000000, Applet.tempString, 4);
			
			Graph.ResetClip();

			// 버튼
			Applet.DrawImageScaleByMoveTick(GameMain.highLowBatting.img_btnDouble, Graph.lcd_cw + 30, Graph.lcd_h - 33 + b_oy, 0, 0, 0, 1, 1, 0, null, 12, 0, 0, 0);
			Applet.DrawImageScaleByMoveTick(GameMain.highLowBatting.img_btnNoThanks, Graph.lcd_cw - 200, Graph.lcd_h - 33 + b_oy, 0, 0, 0, 1, 1, 0, null, 13, 0, 0, 0);
		}
		
		DrawSpinButton(bodySize[6], bodySize[7], this.bAutoMode, null);
	}


	public void DrawSpinButton(int cx, int cy, boolean bAuto, PixelOp pixelOp)
	{
		// Frame 1 shows while GameMain holds key 16 as pressed; in auto mode the auto image
		// replaces the spin image.
		if( bAuto == false )
			Graph.DrawImage(img_btnSpin, cx, cy, 0, GameMain.press_key == 16 ? 1 : 0, 0, 1, 2, 0, pixelOp);
		else
			Graph.DrawImage(img_btnAuto, cx, cy, 0, GameMain.press_key == 16 ? 1 : 0, 0, 1, 2, 0, pixelOp);
			
	}


	/**
	 * Shifts the board right by 20 pixels per unit of GameMain.scoreBoardY. Positive values are
	 * capped at 10, so 1 gives 20 pixels; negative values use their size, so -10 gives 200; 0
	 * hides the board. This method only reads scoreBoardY.
	 */
	public void DrawScoreBoard(int x, int y, long chip)
	{
		if( GameMain.scoreBoardY == 0 )
			return;

		int move;

		if( GameMain.scoreBoardY > 0 )
		{
			move = 10;
			if( GameMain.scoreBoardY <= 10 )
				move = GameMain.scoreBoardY;
		}
		else
		{
			move = -GameMain.scoreBoardY;
		}

		GameMain.DrawScoreBoard(x + move * 20, y, chip);
	}


	/**
	 * The speakers sit at -304 and +302 from the board centre, scaled to 100 + power percent. A
	 * pulse draws a ring that grows 20 percent a frame from 30 and fades by 35 a frame after its
	 * third frame; flagged effects add a second ring three frames behind.
	 */
	public void DrawSpeaker(int x, int y)
	{
		int speaker_x;

		for( int d = 0; d < 2;d++ )
		{
			speaker_x = d == 0 ? x - 304 : x + 302;

			Graph.DrawImageScale(img_speaker, speaker_x, y, 0, 0, 0, this.speaker_power[d] + 100, this.speaker_power[d] + 100, 1, 1, 0, 0, null);

			if( d == 0 )
				Graph.DrawImage(this.img_speakerFrame, speaker_x + 4, y - 4, 0, 0, 0, 1, 1, 0, null);
			else
				Graph.DrawImage(this.img_speakerFrame, speaker_x - 4, y - 4, 0, 0, 0, 1, 1, 1, null);
			
			if( this.speaker_eff_tick[d] < 10 )
			{
				int add_size	= 30 + this.speaker_eff_tick[d] * 20;

				PixelOp.set(Applet.gPixelOp, 1, 
						Graph.ALPHA_MAX - (( this.speaker_eff_tick[d] < 3 ? 0 : (speaker_eff_tick[d] - 3)) * 35), 0xFF000000 );
				
				Graph.DrawImageScale(imgEffSpeaker, speaker_x, y, 0, 0, 0, add_size, add_size, 1, 1, 0, 0, Applet.gPixelOp);
			}

			if( this.speaker_eff_param[d] > 0 && (this.speaker_eff_tick[d]> 3 && this.speaker_eff_tick[d]< 13) )
			{
				int add_size	= 30 + (this.speaker_eff_tick[d]-3) * 20;
				
				PixelOp.set(Applet.gPixelOp, 1, 
						Graph.ALPHA_MAX - (( this.speaker_eff_tick[d] < 6 ? 0 : (speaker_eff_tick[d] - 6)) * 35), 0xFF000000 );

				Graph.DrawImageScale(imgEffSpeaker, speaker_x, y, 0, 0, 0, add_size, add_size, 1, 1, 0, 0, Applet.gPixelOp);
			}
		}
	}


	/**
	 * Draws the cell backgrounds, icons, cell frames, speakers, the markers of the active lines
	 * and, on a result, the winning-line flames.
	 */
	public void DrawSlot (int boardX, int boardY)
	{
		int state[] = new int [Game_Rill9.SLOT_MACHINE_HOLL_MAX];
	
		if( this.step == Game_Rill9.SLOT_MAC_STEP_RESULT && this.sameLineCnt > 0 )
		{
			// 당첨된 데이타 체크 (상태 설정)
			for( int i = 0; i < this.sameLineCnt; i++ )
			{
				int line = this.sameLine[i];
				if ( line < 3 )		// 가로처리
				{
					int first;

					if ( line == 0 )
						first = 3;
					else if ( line == 1 )
						first = 0;
					else
						first = 6;

					state[first]++;
					state[first + 1]++;
					state[first + 2]++;
				}
				else if ( line > 4 )	// 세로처리
				{
					line-=5;
					
					state[line]++;
					state[line + 3]++;
					state[line + 6]++;
				}
				else if ( line == 3 )
				{
					state[0]++;
					state[4]++;
					state[8]++;
				}
				else if ( line == 4 )
				{
					state[6]++;
					state[4]++;
					state[2]++;
				}
			}
		}

		PixelOp.set(Applet.gPixelOp, 4, 160, 0xFFFF0000);
	
		// 슬롯머신별 배경표시
		for ( int j =0 ; j < Game_Rill9.SLOT_MACHINE_HOLL_MAX; j++)
		{
			int cellState;

			// Background priority on a result: all fruit (shine with the PixelOp set above), then
			// a seven when two or more sevens showed (rotate), then a cell on a winning line
			// (plain shine), else the plain background.
			if( this.step == Game_Rill9.SLOT_MAC_STEP_RESULT )
			{
				if ( this.iconCnt_fruit >= Game_Rill9.SLOT_MACHINE_HOLL_MAX )
					cellState	= 3;
				else if ( this.iconCnt_7 > 1 && this.slots[j].slot == Game_Rill9.SLOT_ICON_7 )
					cellState	= 2;
				else if( state[j] > 0 )
					cellState 	= 1;
				else
					cellState	= 0;
			}
			else
			{
				cellState	= 0;
			}

			if( cellState == 4 )
			{
				Graph.DrawImage(img_effRotate, boardX + (slotDistOffset[j * 2]), boardY + (slotDistOffset[j * 2 + 1]), 
						0, (((j + ((tick % 16)>>1)) % 8)), 0, 1, 1, 0, Applet.gPixelOp);
			}
			else if ( cellState == 3 )
			{
				// The shine frame ((j + tick) % 16) >> 1 runs 0 to 7, each held for two frames and
				// offset by the cell index so neighbouring cells are out of step.
				Graph.DrawImage(img_effShine, boardX + (slotDistOffset[j * 2]), boardY + (slotDistOffset[j * 2 + 1]),
						0, ((j + tick) % 16)>>1, 0, 1, 1, 0, Applet.gPixelOp);
			}
			else if( cellState == 2 )
			{
				Graph.DrawImage(img_effRotate, boardX + (slotDistOffset[j * 2]), boardY + (slotDistOffset[j * 2 + 1]), 
						0, (((j + ((tick % 16)>>1)) % 8)), 0, 1, 1, 0, Applet.gPixelOp);
			}
			else if ( cellState == 1 )
			{
				// 당첨될때마다 백그라운드 빛 들어옴
				Graph.DrawImage(img_effShine, boardX + (slotDistOffset[j * 2]), boardY + (slotDistOffset[j * 2 + 1]),
						0, ((j + tick) % 16)>>1, 0, 1, 1, 0, null);
			}
			else
			{
				Graph.DrawImage(img_cellBack, boardX + (slotDistOffset[j * 2]), boardY + (slotDistOffset[j * 2 + 1]),
						0, 0, 0, 1, 1, 0, null);
			}
		}

	
		// 슬롯아이콘 그리기
		for( int i = 0; i < Game_Rill9.SLOT_MACHINE_HOLL_MAX; i++ )
		{
			// A stopped cell is clipped to its own 210 x 170 area so the bounce offset stays
			// inside the cell.
			if( slots[i].slotRunTime < -50 )
			{
				int posX = boardX + slotDistOffset[i * 2];
				int posY = boardY + slotDistOffset[i * 2 + 1];

				Graph.SetClip(posX, posY, SLOT_MACHINE_ONE_WIDTH - 10, SLOT_MACHINE_ONE_HEIGHT - 10, 1, 1);
				
				slots[i].Draw(slots[i].slot, posX, posY + slots[i].offset, img_icon);

				Graph.ResetClip();				
			}
			else
			{
				// 회전 중에는 위아래 두 칸을 이어서 그린다.
				Graph.SetClip(0, boardY + (slotDistOffset[i * 2 + 1]), Graph.lcd_w, SLOT_MACHINE_ONE_HEIGHT - 10, 0, 1);
				
				// Two neighbouring strip entries fill a spinning cell. With slotLength 3650,
				// cur_height is 3830, so entry 21 is drawn 130 pixels above the cell origin and
				// entry 20 is drawn 50 below. Adding 167 before the modulo turns entry 0 - 1 into
				// 166, and as slotLength grows the icons move down.
				int max_num = 2;
				int cur_height = (int)(slots[i].slotLength + SLOT_MACHINE_ONE_HEIGHT) % (SLOT_MACHINE_ONE_HEIGHT * SLOT_MACHINE_ARRAY_NUM);
				int offset_icon = cur_height / SLOT_MACHINE_ONE_HEIGHT;
				cur_height = cur_height % SLOT_MACHINE_ONE_HEIGHT;
				for ( int ioff =0 ; ioff < max_num; ioff++)
					slots[i].Draw( slot_array_normal[(offset_icon - ioff + SLOT_MACHINE_ARRAY_NUM) % SLOT_MACHINE_ARRAY_NUM],
							boardX + (slotDistOffset[i * 2]),
							(slotDistOffset[i * 2 + 1]) + boardY + (SLOT_MACHINE_ONE_HEIGHT * ioff + cur_height - SLOT_MACHINE_ONE_HEIGHT) + slots[i].offset, 
							img_icon);	
				
				Graph.ResetClip();			
			}
			
			// The cell frame is drawn last so it covers the icon edges.
			Graph.DrawImage(img_cell, boardX + (slotDistOffset[i * 2]), boardY + (slotDistOffset[i * 2 + 1]), 0, 0, 0, 1, 1, 0, null);
		}

		DrawSpeaker(boardX, boardY + 316);

	
		//================================== 당첨라인 표시
		int lineX	= boardX - 350;
		int diagX	= boardX - 345;
		int topY	= boardY - 282;
		// Marker position of each line, in the order of slot_chk_order. Only the first GetLineCnt
		// lines get a marker, and those are the lines that carry a bet.
		int lineOffset[] =
		{
			lineX,			boardY,
			lineX,			boardY - 180,
			lineX,			boardY + 180,
			diagX,			boardY - 285,
			diagX,			boardY + 270,
			boardX - 220,	topY,
			boardX,			topY,
			boardX + 220,	topY,
		};

		for( int i = 0; i < this.GetLineCnt(); i++ )
		{
			if( i < 3 )
			{
				Graph.DrawImage(img_slot_line, lineOffset[i * 2], lineOffset[i * 2 + 1], 0, 0 , 0, 0, 1, 0, null);
			}
			else if ( i > 4 )
			{
				Graph.DrawImage(img_slot_line, lineOffset[i * 2], lineOffset[i * 2 + 1], 0, 1 , 0, 1, 0, 0, null);
			}
			else if ( i == 3 )
			{
				Graph.DrawImage(img_slot_line, lineOffset[i * 2], lineOffset[i * 2 + 1], 0, 2 , 0, 0, 0, 0, null);
			}
			else if ( i == 4 )
			{
				Graph.DrawImageRotate(img_slot_line, lineOffset[i * 2], lineOffset[i * 2 + 1] + 15, 0, 3 , 0, 0, 2, 0, 0, 0, null);
			}
		}


		if( this.step == Game_Rill9.SLOT_MAC_STEP_RESULT && this.sameLineCnt > 0 )
		{
			Applet.gPixelOp.kind = 0;

			// Each winning line gets a flame matching its shape, starting from its marker
			// position.
			for( int i = 0; i < this.sameLineCnt; i++ )
			{
				byte line = this.sameLine[i];

				if( line < 3 )
					DrawResultLine_Right(boardX - Graph.lcd_cw + 8, lineOffset[line * 2 + 1], tick, Applet.gPixelOp);
				else if( line > 4 )
					DrawResultLine_Down(lineOffset[line * 2], boardY - 283, tick, Applet.gPixelOp);
				else if( line == 3 )
					DrawResultLine_RightDown(lineOffset[6] - 20, lineOffset[7] - 10, tick, Applet.gPixelOp);
				else if( line == 4 )
					DrawResultLine_RightUp(lineOffset[8] - 20, lineOffset[9] + 30, tick, Applet.gPixelOp);
			}

			Graph.ResetClip();
		}
	}


	// 가로 당첨라인 불꽃
	public void DrawResultLine_Right(int x, int y, int tick, PixelOp pixelOp)
	{
		// The flame grows 160 pixels per tick from x, is clipped 35 pixels short of the right
		// edge, and is tiled every 260 pixels. The frame is tick / 2 capped at 3, and the flip
		// argument alternates every two ticks. At tick 3 the clip is 480 wide, with tiles at x and
		// x + 260.
		int end_x = tick * 160 + x;

		Graph.SetClip(x, 0, (end_x > Graph.lcd_w - 35 ? Graph.lcd_w - 35 : end_x) - x, Graph.lcd_h);

		for( ; x < end_x; x += 260 )
		{
			int frame = tick / 2;

			if( (tick % 4)>>1 == 0 )
				Graph.DrawImage(img_flameHorzLine, x, y, 0, (frame < 3 ? frame : 3), 0, 0, 1, 0, pixelOp);
			else
				Graph.DrawImage(img_flameHorzLine, x, y, 0, (frame < 3 ? frame : 3), 0, 0, 1, 2, pixelOp);
		}

		Graph.ResetClip();
	}

	// 세로 당첨라인 불꽃
	public void DrawResultLine_Down(int x, int y, int tick, PixelOp pixelOp)
	{
		// The flame grows 160 pixels per tick from y and never past 547 pixels. The tile step is
		// 260 or 259, depending on the alternating phase.
		int end_y = tick * 160 + y;
		int max_y = y + 547;
		int clip_y = end_y <= max_y ? end_y : max_y;

		Graph.SetClip(0, y, Graph.lcd_w, clip_y - y);

		if( (tick % 4)>>1 == 0 )
		{
			for( int yi = y - 5; yi < end_y; yi += 260 )
			{
				int frame = tick / 2;
				Graph.DrawImage(img_flameHorzLine, x, yi, 0, (frame < 3 ? frame : 3), 0, 0, 1, 3, pixelOp);
			}
		}
		else
		{
			for( int yi = y - 5; yi < end_y; yi += 259 )
			{
				int frame = tick / 2;
				Graph.DrawImage(img_flameHorzLine, x, yi, 0, (frame < 3 ? frame : 3), 0, 2, 1, 5, pixelOp);
			}
		}

		Graph.ResetClip();
	}

	// 오른쪽 아래 대각선 당첨라인 불꽃
	public void DrawResultLine_RightDown(int x, int y, int tick, PixelOp pixelOp)
	{
		// The flame moves 100 pixels a tick on both axes inside the band from lcd_h - 723 to lcd_h
		// - 100. Tiles step 201 across and 163 down, a slope of about 0.81, which is close to tan
		// 39 degrees; that is the rotation used, and the other phase uses 321, which is 360 - 39.
		int top_y = Graph.lcd_h - 723;
		int move = tick * 100;
		int end_x = x + move;
		int end_y = y + move;
		int clip_x = end_x > Graph.lcd_w - 8 ? Graph.lcd_w - 8 : end_x;

		if( end_y > Graph.lcd_h - 100 )
			end_y = Graph.lcd_h - 100;

		Graph.SetClip(8, top_y, clip_x - 8, end_y - top_y, 0, 0);

		for( ; x < clip_x && y < end_y; x += 201, y += 163 )
		{
			int frame = tick / 2;

			if( (tick % 4)>>1 == 0 )
				Graph.DrawImageRotate(img_flameHorzLine, x, y, 0, (frame < 3 ? frame : 3), 0, 0, 1, 39, 0, 0, pixelOp);
			else
				Graph.DrawImageRotate(img_flameHorzLine, x, y, 0, (frame < 3 ? frame : 3), 0, 0, 1, 321, 2, 0, pixelOp);
		}

		Graph.ResetClip();
	}

	// 오른쪽 위 대각선 당첨라인 불꽃
	public void DrawResultLine_RightUp(int x, int y, int tick, PixelOp pixelOp)
	{
		// Mirror of DrawResultLine_RightDown: it climbs 100 pixels a tick up to lcd_h - 723, with
		// rotations 321 and 39 swapped.
		int bottom_y = Graph.lcd_h - 100;
		int move = tick * 100;
		int end_x = x + move;
		int end_y = y - move;

		if( end_x > Graph.lcd_w - 8 )
			end_x = Graph.lcd_w - 8;

		if( end_y < Graph.lcd_h - 723 )
			end_y = Graph.lcd_h - 723;

		Graph.SetClip(8, end_y, end_x - 8, bottom_y - end_y, 0, 0);

		for( ; x < end_x && y > end_y; x += 201, y -= 163 )
		{
			int frame = tick / 2;

			if( (tick % 4)>>1 == 0 )
				Graph.DrawImageRotate(img_flameHorzLine, x, y, 0, (frame < 3 ? frame : 3), 0, 0, 1, 321, 0, 0, pixelOp);
			else
				Graph.DrawImageRotate(img_flameHorzLine, x, y, 0, (frame < 3 ? frame : 3), 0, 0, 1, 39, 2, 0, pixelOp);
		}

		Graph.ResetClip();
	}
}
