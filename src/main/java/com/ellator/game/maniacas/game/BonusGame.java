/*
 * Runs a twelve-box bonus round over the main slot game: SetStepState with START and state 1 loads
 * the images, sets the number of picks, zeroes the packed total and rolls a prize for every box
 * from GameMain.gameKind. Update advances the step and box ticks, InputKey turns a touch on a
 * closed box into one spent pick, and Paint draws the sliding scene. Each opened box animates
 * through its own small state machine and adds its chips to the shared total at a fixed tick. The
 * steps run START, RUN, RESULT, EXIT. RESULT waits for the last opening to settle, and input there
 * credits the total to the main game. Update returns 1 once EXIT has slid the scene away and freed
 * the images.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.game.rill15.Game_Rill15;
import com.ellator.game.maniacas.game.rill9.Game_Rill9;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

/**
 * 12宫格彩金小游戏
 * 玩家按彩金次数开盒，累计盒中筹码，次数用完后结算并退回主游戏
 */
public class BonusGame {

    /**
     * Number of boxes. box_pos, bonusBox and the box touch buttons each hold one entry per box,
     * with box i at box_pos[2*i] and box_pos[2*i+1].
     */
    public static final int BONUS_MAXNUM = 12;

    /**
     * Both fields hold values packed with Applet.testValue, so they are read and written only
     * through the Get and Set methods below.
     */
    private long bonusMoney;
    private byte bonusCnt;

    public myImage img_back,  img_bonusBox;

    public void SetBonusCnt_Game(byte cnt) {
        bonusCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt);
    }

    public int GetBonusCnt_Game() {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, bonusCnt);
    }

    public void AddBonusCnt_Game(int cnt) {
        // The sum is narrowed to byte, so a result outside -128..127 wraps. InputKey passes -1
        // here to spend one pick.
        SetBonusCnt_Game((byte) ((byte) GetBonusCnt_Game() + (byte) cnt));
    }

    public void SetBonusMoney_Game(long money) {
        bonusMoney = ClbUtil.PackValueCipher(Applet.testValue, money);
    }

    public long GetBonusMoney_Game() {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, bonusMoney);
    }

    public void AddBonusMoney_Game(long money) {
        // BonusBox.Update calls this once per box with that box's slot_chip.
        SetBonusMoney_Game(GetBonusMoney_Game() + money);
    }


    public static final int BOX_WIDTH = 150;
    public static final int BOX_HEIGHT = 150;

    /**
     * Offsets of each box centre from screen centre-x (Graph.lcd_cw) and the bottom edge
     * (Graph.lcd_h). They form four columns 160 px apart and three rows 180 px apart. SetTouch and
     * Paint share them, so touch areas line up with the drawn boxes; box 6, for example, sits at
     * lcd_cw-80, lcd_h-220.
     */
    public int[] box_pos = {
        -240, -400, //1
        -80, -400, //2
        80, -400, //3
        240, -400, //4
        -240, -220, //5
        -80, -220, //6
        80, -220, //7
        240, -220, //8
        -240, -40, //9
        -80, -40, //10
        80, -40, //11
        240, -40 //12
    };
    public BonusBox[] bonusBox = new BonusBox[BONUS_MAXNUM];

    /**
     * A box moves from CLOSE to OPENNING on a touch, then to POPOUT after its opening animation.
     * Paint draws any state from POPOUT up as opened.
     */
    public static final int BOX_STATE_CLOSE = 0;
    public static final int BOX_STATE_OPENNING = 1;
    public static final int BOX_STATE_POPOUT = 2;
    public static final int BOX_STATE_SIGN = 3;

    /**
     * Frames since the last box was opened. InputKey zeroes it, and RUN moves to RESULT only after
     * it passes 50, which gives the last box time to finish opening and credit its chips.
     */
    public int open_tick;

    public BonusGame() {
        int i;

        for (i = 0; i < BONUS_MAXNUM; i++) {
            bonusBox[i] = new BonusBox(this);
        }
    }

    public class BonusBox {

        public int state;   //开盒状态
        public int tick;    //帧计数
        public int slot_kind;
        public int slot_cnt;
        public int slot_chip; //盒子开出的筹码，可能为0
        BonusGame bonusGame;
        public BonusBox(BonusGame bonusGame) {
            this.bonusGame = bonusGame;
        }
        /**
         * Resets only the animation; initBonusBox assigns the slot fields right after.
         */
        public void init() {
            state = 0;
            tick = 0;
        }
        public void ChangeState(int tmp_state) {
            state = tmp_state;
            tick = 0;
        }
        public void Update() {
            // tick rises before the state check, so after ChangeState(1) the box reaches tick 11
            // on the eleventh call and switches to POPOUT.
            tick++;
            switch(state) {
                case BOX_STATE_CLOSE: {
                }break;
                case BOX_STATE_OPENNING: {
                    if(tick > 10) {
                        ChangeState(BOX_STATE_POPOUT);
                    }
                }break;
                case BOX_STATE_POPOUT: {
                    // tick equals 10 on exactly one call after entering POPOUT, so each box
                    // credits its chips once; a box with 0 chips adds nothing.
                    if(tick == 10 && slot_chip > 0) { //获得筹码
                        bonusGame.AddBonusMoney_Game(slot_chip); //累加彩金池
                    }
                }break;
            }
        }
    }

    /**
     * Steps run START, RUN, RESULT, EXIT. INPUT takes touches like RUN, but Update never moves out
     * of it.
     */
    public static final int SLOT_MAC_STEP_START = 0;
    public static final int SLOT_MAC_STEP_RUN = 1;
    public static final int SLOT_MAC_STEP_INPUT = 2;
    public static final int SLOT_MAC_STEP_RESULT = 3;
    public static final int SLOT_MAC_STEP_EXIT = 4;

    /**
     * tick counts Update calls since the last SetStepState; each box keeps its own separate tick.
     */
    public int step;
    public int runState;
    public int tick;


    public void SetTouch(int step) {
        // Every registered button is cleared first, so each step's buttons replace the previous
        // set instead of adding to it.
        TouchScreen.initTouch();
        switch(step) {
            case SLOT_MAC_STEP_START: {
            }break;

            case SLOT_MAC_STEP_RUN:
            case SLOT_MAC_STEP_INPUT: {
                // Each button's touch parameter is the box index, which InputKey later reads back
                // from TouchScreen.paramStore.
                for(int i = 0; i < BONUS_MAXNUM; i++) {
                    TouchScreen.mButton[TouchScreen.button_count++].SetButton(
                    1,
                    Graph.lcd_cw + box_pos[i * 2], //center_x,
                    Graph.lcd_h + box_pos[i * 2 + 1], //center_y,
                    BOX_WIDTH, //button_w,
                    BOX_HEIGHT, //button_h,
                    1, //if_fade,
                    2, //frame_fade,
                    0, //player_id,
                    i); //touch_parameter
                }
            }break;
            case SLOT_MAC_STEP_RESULT: {
                // A single full-screen button, so a touch anywhere during RESULT reaches InputKey
                // and ends the round.
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(
                16,
                Graph.lcd_cw, //center_x,
                Graph.lcd_h, //center_y,
                Graph.lcd_w, //button_w,
                Graph.lcd_h, //button_h,
                1, //if_fade,
                2, //frame_fade,
                0, //player_id,
                0); //touch_parameter
            }break;
        }
    }

    public boolean Load() {
        // Both images load together only when img_back is null, so later starts reuse them until
        // Free clears them.
        if(img_back == null) {
            img_back = ClbLoader.CreateImage(29, 0, 0);

            img_bonusBox = ClbLoader.CreateImage(30, 255, 0);
        }
        return true;
    }

    public boolean Free() {
        cons.SAFE_DELETE_IMAGE(img_back);
        // Nulling after the delete lets the next Load create both images again.
        img_back = null;

        cons.SAFE_DELETE_IMAGE(img_bonusBox);
        img_bonusBox = null;
        return true;
    }

    public void init(int cnt) {
        GameMain.scoreBoardY = 1;
        GameMain.countBoardY = 1;

        // The pick count and the total are reset on every new round, before the prizes are rolled.
        SetBonusCnt_Game((byte) cnt);
        SetBonusMoney_Game(0);
        
        FaceChange(0, 0);
        
        initBonusBox();
    }
    
    public void initBonusBox() {
        // For gameKind 0 and 1, an icon kind comes from r0 in 0..999. Values 0..599 give r0/200,
        // so kinds 0, 1 and 2 at 20% each. Values 600..899 give kind 3 or 4 at 15% each. Values
        // 900..949 give kind 5, 950..979 give kind 6, and the top 20 values give the rarest kind.
        // Any other gameKind draws a chip amount directly.
        int chip, chip_kind, chip_cnt_kind, i, r0 = 0;
        if(GameMain.gameKind == 0) {
            for(i = 0; i < BONUS_MAXNUM; i++) {
                bonusBox[i].init();
                r0 = ClbUtil.Rand(1000);
                if(r0 < 600) { //60%
                    chip_kind = r0 / 200;//0-1-2
                } else
                if(r0 < 900) { //30%
                    r0 -= 600;
                    chip_kind = 3 + r0 / 150;//3-4
                } else
                if(r0 < 980) { //8%
                    r0 -= 900;
                    chip_kind = 5 + r0 / 50;//5-6
                } else { //2%
                    chip_kind = 7;
                }

                // The run length is 3 half the time. Otherwise 3 + Rand(1000)/450 gives 3 for
                // 0..449, 4 for 450..899 and 5 for 900..999, so a 3-run comes out about 72.5% of
                // the time overall.
                chip_cnt_kind = (ClbUtil.Rand(1000) < 500) ? 
                3 :  //50%给3连
                (3 + ClbUtil.Rand(1000) / 450); //50%给3-5连

                bonusBox[i].slot_kind = chip_kind;
                bonusBox[i].slot_cnt = chip_cnt_kind;

                // The table is indexed by run length minus one; a kind-3 box with a 4-run pays
                // slot_icon_chip_line[3][3] times 30.
                bonusBox[i].slot_chip = Game_Rill15.slot_icon_chip_line[chip_kind][chip_cnt_kind-1] * 30;
            }
        } else 
        if(GameMain.gameKind == 1) {
            for(i = 0; i < BONUS_MAXNUM; i++) {
                bonusBox[i].init();

                r0 = ClbUtil.Rand(1000);
                if(r0 < 600) { //60%
                    chip_kind = r0/200; //0-1-2
                } else
                if(r0 < 900) { //30%
                    r0 -= 600;
                    chip_kind = 3 + r0/150; //3-4
                } else
                if(r0 < 980) { //8%
                    r0 -= 900;
                    chip_kind = 5 + r0/50; //5-6
                } else { //2%
                    // The rarest draw here is kind 8, so kind 7 never appears in this mode.
                    chip_kind = 8;
                }

                bonusBox[i].slot_kind = chip_kind;
                // Every box in this mode shows a 3-run. The one-dimensional table is indexed by
                // kind alone and multiplied by 20.
                bonusBox[i].slot_cnt = 3;

                bonusBox[i].slot_chip = Game_Rill9.slot_icon_chip_line[chip_kind] * 20;
            }
        } else {
            for(i = 0; i < BONUS_MAXNUM; i++) {
                bonusBox[i].init();

                r0 = ClbUtil.Rand(1000);
                // The tiers split 50%, 30%, 15% and 5% by r0. A draw of 60 from the 50-to-100 tier
                // becomes 1800 chips after the multiplier of 30.
                if(r0 < 500) { //50%
                    chip = ClbUtil.Rand_2(5, 10);
                } else 
                if(r0 < 800) { //30%
                    chip = ClbUtil.Rand_2(10, 50);
                } else 
                if(r0 < 950) { //15%
                    chip = ClbUtil.Rand_2(50, 100);
                } else { //5%
                    chip = ClbUtil.Rand_2(100, 500);
                }

                // Only slot_chip matters in this mode; Paint draws no icons for it.
                bonusBox[i].slot_kind = 0;
                bonusBox[i].slot_chip = chip * 30; //多倍
            }
        }
    }

    /**
     * Every step change goes through here. When tmp_state is 1, the step's entry action runs; tick
     * is then reset and the touch buttons are rebuilt. tmp_cnt is read only on a new START, where
     * it becomes the number of picks.
     */
    public void SetStepState(int tmp_step, int tmp_state, int tmp_cnt) {
        //新启动
        if(tmp_step == SLOT_MAC_STEP_START && tmp_state == 1) {
            Load();
            init(tmp_cnt);
            Sound.SetEf(0, 0);
        }
        //结算
        if(tmp_step == SLOT_MAC_STEP_RESULT && tmp_state == 1) {
            Sound.SetEf(19, 1);
        } else        //出场
        if(tmp_step == SLOT_MAC_STEP_EXIT && tmp_state == 1) {
            //确保顶部面板出场
            if(GameMain.scoreBoardY < 0) {
                GameMain.scoreBoardY = -10;
            }
            if(GameMain.countBoardY < 0) {
                GameMain.countBoardY = -10;
            }
        }

        step = (byte) tmp_step;
        runState = (byte) tmp_state;
        tick = 0;
        
        SetTouch(tmp_step);
    }
    public void InputKey(int type) {
        switch(step) {
            case SLOT_MAC_STEP_INPUT: 
            case SLOT_MAC_STEP_RUN: {
                // Touches do nothing once the picks reach 0, so opening boxes never drives the
                // count below zero.
                if(Applet.KeyPressCheck(1) && GetBonusCnt_Game() > 0) {
                    //选择
                    int box_index_touch = TouchScreen.paramStore;
                    if(box_index_touch >= 0 && box_index_touch < BONUS_MAXNUM) {
                        // Only a closed box can be opened, so touching a box that is already open
                        // spends no pick.
                        if(bonusBox[box_index_touch].state == 0) {
                            bonusBox[box_index_touch].ChangeState(1); //开始开盒
                            Applet.ChangeMoveTick(-5, 1, box_index_touch);
                            // Restarting open_tick delays the move to RESULT until this box has
                            // settled.
                            open_tick = 0;
                            AddBonusCnt_Game(-1);
                        }
                    }
                }
            }break;
            case SLOT_MAC_STEP_RESULT: {
                // Exit sets the step to EXIT, so later calls no longer reach this case and the
                // total is credited only once.
                Exit();
            }
        }
    }
    public int Update() {
        tick++;
        open_tick++;
        // If fewer than 2 buttons are registered, the box buttons are rebuilt so the boxes stay
        // touchable.
        if((step == SLOT_MAC_STEP_RUN || step == SLOT_MAC_STEP_INPUT) && TouchScreen.button_count < 2) SetTouch(step);

        for(int i = 0; i < BONUS_MAXNUM; i++) {
            // Boxes animate in every step, so a box opened just before RESULT still finishes and
            // credits its chips.
            bonusBox[i].Update();
        }

        switch(step) {
            case SLOT_MAC_STEP_START: {
                // START lasts 21 updates, matching the 20-frame slide-in in Paint.
                if(tick > 20) {
                    SetStepState(SLOT_MAC_STEP_RUN, 1, 0);
                }
            }break;
            case SLOT_MAC_STEP_RUN: {
                // With no picks left and more than 50 frames since the last opening, the last box
                // (11 ticks opening, then 10 to credit) has already added its chips.
                if(GetBonusCnt_Game() == 0 && open_tick > 50) { //次数用完后进入结算
                    SetStepState(SLOT_MAC_STEP_RESULT, 1, 0);
                }
            }break;

            case SLOT_MAC_STEP_EXIT: {
                if(tick > 20) {
                    // The images are freed before returning 1, which tells the caller the round
                    // has finished.
                    Free();
                    return 1;
                }
            }break;
        }
        return 0;
    }
    public void Paint() {
        int i, px, py, scale, yy, appear;

        int cx = Graph.lcd_cw;
        int cy = Graph.lcd_h;
        switch(step) {
            case SLOT_MAC_STEP_START: {
                // appear is how far the whole scene sits below its rest position, in steps of 35
                // px. START slides up from 700 px below over 20 frames (tick 5 gives 15 steps, or
                // 525 px); EXIT slides down the same way.
                appear = 20 - (tick > 20 ? 20 : tick);
            }break;
            case SLOT_MAC_STEP_EXIT: {
                appear = tick > 20 ? 20 : tick;
            }break;
            default: {
                appear = 0;
            }
        }
        cy += appear * 35;

        Graph.DrawImage(img_back, cx, cy, 0, 0, 0, 1, 2, 0, null);

        for(i = 0; i < BONUS_MAXNUM; i++) {
            px = cx + box_pos[i * 2];
            py = cy + box_pos[i * 2 + 1];
            if(bonusBox[i].state == BOX_STATE_CLOSE) {
                Graph.DrawImage(img_bonusBox, px, py, 0, 0, 0, 1, 2, 0, null);
            } else 
            if(bonusBox[i].state == BOX_STATE_OPENNING) {
                // The opening animation moves one frame every 3 ticks and holds at 2, the same
                // frame used for opened boxes.
                yy = bonusBox[i].tick / 3;
                yy = yy <= 2 ? yy :  2;
                Graph.DrawImageScale(img_bonusBox, px, py, 0, yy, 0, 100,100,
                1, 2, 0, 0, null);
            } else { //BOX_STATE_POPOUT
                Graph.DrawImage(img_bonusBox, px, py, 0, 2, 0, 1, 2, 0, null);
            }

            if(GameMain.gameKind == 0) {
                if(bonusBox[i].state >= BOX_STATE_POPOUT) {
                    int offy = 0;
                    // gPixelOp is shared by all boxes, so its kind is reset for each box before
                    // this box's pop-out settings are applied.
                    Applet.gPixelOp.kind = 0;
                    if(bonusBox[i].state == BOX_STATE_POPOUT) {
                        PixelOp.set(Applet.gPixelOp,
                        1,
                        bonusBox[i].tick * 30,
                        0xff000000);
                        // Icons start 20 px above their rest position and drop 2 px per tick,
                        // settling at tick 10; at tick 4, offy is -12.
                        appear = 10 - (bonusBox[i].tick > 10 ? 10 : bonusBox[i].tick);
                        offy -= appear * 2;
                    }

                    // Draws slot_cnt icons 15 px apart, starting 30 px left of the box centre.
                    for(int j = 0; j < bonusBox[i].slot_cnt; j++) {
                        Graph.DrawImage(GameMain.gameRill15.img_icon_sm,
                        px - 30 + j * 15,
                        py + offy,
                        0,
                        bonusBox[i].slot_kind,
                        0,
                        1, 1,
                        0, Applet.gPixelOp);
                    }

                    if(bonusBox[i].slot_chip > 0) {
                        // The label argument runs from 2 at tick 0 down to -8 from tick 10 on.
                        appear = 10 - (bonusBox[i].tick < 10 ? bonusBox[i].tick : 10);
                        Applet.DrawMoneyAndUnit(bonusBox[i].slot_chip, px, py - 60, 1, 1, 0xffffff, appear - 8, Applet.imgNumber_Aura, Applet.imgMoneyUnit);
                    }
                }
            } else if(GameMain.gameKind == 1) {
                if(bonusBox[i].state >= BOX_STATE_POPOUT) {
                    int offy = 0;
                    Applet.gPixelOp.kind = 0;
                    if(bonusBox[i].state == BOX_STATE_POPOUT) {
                        PixelOp.set(Applet.gPixelOp,
                        1,
                        bonusBox[i].tick * 30,
                        0xff000000);
                        appear = 10 - (bonusBox[i].tick > 10 ? 10 : bonusBox[i].tick);
                        offy -= appear * 2;
                    }

                    // This mode always rolls a 3-run, so three icons are drawn.
                    for(int j = 0; j < 3; j++) {
                        Graph.DrawImage(GameMain.gameRill9.img_icon_sm,
                        px - 30 + j * 15,
                        py + offy,
                        0,
                        bonusBox[i].slot_kind,
                        0,
                        1, 1,
                        0, Applet.gPixelOp);
                    }

                    if(bonusBox[i].slot_chip > 0) {
                        appear = 10 - (bonusBox[i].tick < 10 ? bonusBox[i].tick : 10);
                        Applet.DrawMoneyAndUnit(bonusBox[i].slot_chip, px, py - 60, 1, 1, 0xffffff, appear - 8, Applet.imgNumber_Aura, Applet.imgMoneyUnit);
                    }
                }
            } else {
                // This mode has only a chip amount, so just the label is drawn.
                if(bonusBox[i].state >= BOX_STATE_POPOUT && bonusBox[i].slot_chip > 0) {
                    appear = 10 - (bonusBox[i].tick < 10 ? bonusBox[i].tick : 10);
                    Applet.DrawMoneyAndUnit(bonusBox[i].slot_chip, px, py - 60, 1, 1, 0xffffff, appear - 8, Applet.imgNumber_Aura, Applet.imgMoneyUnit);
                }
            }
        }

        //原顶部面板
        int boardY = cy - 620;
        // The panels sit 620 px above the bottom edge and follow the slide offset in cy. The left
        // one shows the running total and the right one shows the picks left.
        GameMain.DrawScoreBoard(cx - 240, boardY, GetBonusMoney_Game());
        GameMain.DrawCountBoard(cx + 240, boardY, GetBonusCnt_Game());

        if(step >= SLOT_MAC_STEP_RESULT) { //游戏结算弹窗
            // The popup grows from 50 to 100 over the first 5 RESULT frames. In EXIT it stays at
            // 50, so the total inside is drawn only during RESULT, at full size.
            scale = 50;
            if(step == SLOT_MAC_STEP_RESULT) {
                scale += 10 * ((tick > 5) ? 5 : tick);
            }
            cy -= 180;
            Applet.DrawPopupWarn(cx, cy, 600, scale, 1, 1, 0, -1, 220, (LanguageGlobal.STR_SRC_WORD[10]));
            if(scale >= 100) {
                Applet.DrawMoneyAndUnit(GetBonusMoney_Game(), cx, cy, 1, 1, 0xffffff, -7, Applet.imgNumber_Aura, Applet.imgMoneyUnit);
            }
        }
    }

    //退出彩池
    //跳转到主游戏
    private void Exit() {
        // Reached only from InputKey during RESULT, after the last box has credited its chips; the
        // total goes to the main game before the step becomes EXIT.
        long show_money = GetBonusMoney_Game();

        GameMain.ApplyAddChipCountDirect(show_money, show_money);

        SetStepState(SLOT_MAC_STEP_EXIT, 1, 0);
    }
    

    public void FaceChange(int bFixedVaild, int fixedFaceKind) {
        // Both arguments are passed through for the current enemy; init calls this with 0, 0.
        CharacterManager.charControl.ChangeCharFace(CharacterManager.curEnemyIndex, bFixedVaild, fixedFaceKind, true);
    }
}
