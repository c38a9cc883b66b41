/*
 * Runs a chip-shop popup that shows six chip packs in a column, a rewarded-video button, a
 * survey-or-offerwall button and a back button, all laid out around the screen centre. SetCanvas
 * opens it and Load fetches the board image, then update advances a per-frame tick that slides the
 * panel in for 15 ticks before entering STATE_SKILL. inputProcess turns pressed button codes into
 * a purchase through BuyLink, an ad call, or the slide-out that ends in Free. SetError swaps in a
 * message popup whose grow and shrink animation is driven by runState. Every state change rebuilds
 * the shared TouchScreen.mButton list through TouchSetting, so touch areas and drawn positions
 * must stay in step.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbTextData;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;

public class SkillBox
{
    /**
     * Bounds every loop over the pack arrays below; entry i of CASH_CHIP_CNT, CASH_CHIP_SALE,
     * CASH_CHIP_MONEY and CASH_CHIP_NAME describes the same pack, and each of the three
     * initialised arrays holds exactly six entries.
     */
    public static int CASH_CHIP_MAXNUM = 6;
    public static int[] CASH_CHIP_CNT = {200000000, 60000000, 16000000, 2000000, 800000, 200000};
    public static int[] CASH_CHIP_SALE = {95, 75, 45, 25, 10, 0};
    public static float[] CASH_CHIP_MONEY = {99.99f, 49.99f, 29.99f, 9.99f, 5.99f, 1.99f};

    /**
     * Assigned outside this class and null until then; SetError indexes SKILL_ERROR_STR by error
     * index and CASH_CHIP_NAME by curSelectCash.
     */
    public static String[] CASH_CHIP_NAME;
    public static String[] CASH_CHIP_EXPLAIN;
    public static String[] SKILL_ERROR_STR;

    public static final int CASH_ITEM_KIND_CHIP = 0;
    public static final int TIME_EXPLAIN_POPUP = 100;
    public static final int CASH_TAP_CHIP = 0;
    public static final int CASH_TAP_MAXNUM = 1;

    public static final int TYPE_MENU = 0;
    public static final int TYPE_PLAY = 1;

    public static final int ERROR_MAXNUM = 1;
    public static final int ERROR_BUY_CHIP_THANKS = 0;

    public static final int STATE_START = 0;
    public static final int STATE_SKILL = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_MESSAGE = 3;
    public static final int STATE_DISAPPEAR = 4;
    public static final int STATE_ENTER = 5;
    public static final int STATE_END = 6;

    public myImage imgBoard;

    /**
     * Main screen phase, one of the STATE_ constants; runState below is a separate short
     * transition phase layered on top of it.
     */
    int state;
    public int mSelect;
    public int mError;

    public boolean bFocus;

    public int tick_clickCash;
    public int clickedCashTab;
    public byte cashItemKind;
    public int curSelectCash;

    int tick;

    /**
     * 0 means idle, 1 means a state was just entered and the popup is growing, 2 means pushState
     * is waiting to be applied; runState_tick counts updates since it was set.
     */
    public int runState;
    public int runState_tick;
    public int pushState;
    public int touchParam;

    public void init()
    {
        StageInit();
    }

    public void StageInit()
    {
        mError = 0;
        bFocus = false;
    }

    /**
     * Only in STATE_MESSAGE and only for button code 16 does it record the button's param_2 in
     * mSelect, which TouchSetting sets to 0 for the left button and 1 for the right; the code is
     * returned unchanged either way.
     */
    public int CheckButton(int loop, int i)
    {
        if (state == SkillBox.STATE_MESSAGE)
        {
            if (i == 16)
            {
                mSelect = TouchScreen.mButton[loop].param_2;
                Sound.SetEf(1, 0);
            }
        }

        return i;
    }

    /**
     * Clears the shared button list and registers the touch areas for the current state; a and b
     * are y positions used only by the error and message layouts. The panel top is lcd_ch - 520,
     * so pack i sits at lcd_ch - 300 + 150i, for example lcd_ch + 450 for i = 5.
     */
    public void TouchSetting(int a, int b)
    {
        TouchScreen.initTouch();

        int scope;
        int touch_y;
        int touch_x;

        if (state == STATE_SKILL)
        {
            touch_x = Graph.lcd_cw;
            touch_y = Graph.lcd_ch - 520;

            for (int i = 0; i < CASH_CHIP_MAXNUM; i++)
            {
                // The last argument carries the pack index, which is what lets one button code 16
                // serve all six packs.
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, touch_x + 150, touch_y + 220 + i * 150, 170, 80, 1, 1, 0, i);
            }

            // Moves to the bottom row at lcd_ch + 570, the same y paint uses for the video and
            // back buttons.
            touch_y += 1090;

            TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, touch_x + 220, touch_y, 80, 80, 1, 1, 0, 0);

            TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, touch_x, touch_y, 180, 80, 1, 1, 0, 0);

            TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, touch_x - 210, touch_y, 110, 110, 1, 1, 0, 0);
        }
        else if (state == STATE_ERROR)
        {
            touch_x = Graph.lcd_cw;
            scope = Graph.lcd_ch;
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, touch_x, a, 40, scope, 1, 1, 0, 0);
        }
        else if (state == STATE_MESSAGE)
        {
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 40, a, 40, Graph.lcd_ch, 1, 1, 0, 0);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 40, b, 40, Graph.lcd_ch, 1, 1, 0, 1);
        }
    }

    /**
     * An input code of 0 is ignored and reports false; any other code reports true even when no
     * button matched.
     */
    public boolean inputProcess(int i)
    {
        if (i == 0)
        {
            return false;
        }

        switch (state)
        {
            case STATE_START:
            case STATE_ENTER:
                // Any input during the slide-in skips the rest of the animation.
                changeState(STATE_SKILL);
                return true;

            case STATE_SKILL:
                if (Applet.KeyPressCheck(17))
                {
                    Applet.ChangeMoveTick(-5, 17);
                    changeState(STATE_DISAPPEAR);
                }
                else if (Applet.KeyPressCheck(16))
                {
                    // The pack index comes from TouchScreen.paramStore rather than from a key
                    // code.
                    ClickBtnIcon(clickedCashTab, TouchScreen.paramStore);
                }
                else if (Applet.KeyPressCheck(10))
                {
                    // rewarded video button
                    if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
                    {
                        Applet.ChangeMoveTick(-5, 10);
                        Applet.changeNextScreenDirect(16, 1, 0, 0);
                    }
                }
                else if (Applet.KeyPressCheck(12))
                {
                    Applet.ChangeMoveTick(-5, 12);

                    // Uses the same survey chip count test as paint, so the action matches the
                    // icon the player sees.
                    if (Applet.netManager.adControl.GetServeyChips() > 0)
                    {
                        Applet.netManager.adControl.ShowServeyAds();
                    }
                    else
                    {
                        Applet.netManager.adControl.ShowOfferwall();
                    }
                }
                break;

            case STATE_ERROR:
                // SetError registers only a code 17 button, but code 16 is also accepted here as a
                // close.
                if (Applet.KeyPressCheck_Ctrl(16) || Applet.KeyPressCheck(17))
                {
                    changeState(STATE_SKILL);
                }
                break;
        }

        return true;
    }

    /**
     * Called once per frame; returns true only when the box has finished closing, after the
     * slide-out or on STATE_END, and false otherwise.
     */
    public boolean update()
    {
        tick++;
        runState_tick++;

        if (tick_clickCash > 0)
        {
            tick_clickCash--;
        }

        // With runState 1 the grow phase ends once runState_tick passes 5, i.e. on the sixth
        // update; with runState 2 the stored pushState is applied at the same point, and
        // changeState then restarts runState at 1.
        if (runState == 1)
        {
            if (runState_tick > 5)
            {
                runState = 0;
            }
        }
        else if (runState == 2)
        {
            if (runState_tick > 5)
            {
                changeState(pushState);
            }
        }

        switch (state)
        {
            case STATE_START:
            case STATE_ENTER:
                if (tick > 15)
                {
                    changeState(STATE_SKILL);
                }
                break;

            case STATE_SKILL:
                if (tick > 2)
                {
                    // A full skill layout registers nine buttons, so fewer than two means the list
                    // was cleared elsewhere and is rebuilt.
                    if (TouchScreen.button_count < 2)
                    {
                        TouchSetting(0, 0);
                    }
                }
                break;

            case STATE_DISAPPEAR:
                if (tick > 15)
                {
                    // The board image is released before reporting the close, so Load must run
                    // again before the next paint.
                    Free();
                    bFocus = false;
                    return true;
                }
                break;

            case STATE_END:
                bFocus = false;
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * The x and y arguments are overwritten before use; nothing is drawn unless bFocus is set.
     */
    public void paint(int x, int y)
    {
        int cid = Applet.getActiveCanvasId();
        int param;
        int off_x = 0;
        int store_y = 0;

        if (bFocus)
        {
            off_x = Graph.lcd_cw;
            store_y = Graph.lcd_ch - 520;

            switch (state)
            {
                case STATE_START:
                case STATE_ENTER:
                    // The horizontal offset comes from PopupMoveTick over 15 ticks, mode 1 sliding
                    // in and mode 2 sliding out, matching the 15-tick thresholds in update.
                    param = Applet.PopupMoveTick(75, 15, tick, 1);
                    off_x += param;
                    break;
                case STATE_DISAPPEAR:
                    param = Applet.PopupMoveTick(75, 15, tick, 2);
                    off_x += param;
                    break;
            }

            Graph.DrawImage(imgBoard, off_x, store_y, 0, 0, 0, 1, 0, 0, null);
            if (clickedCashTab == CASH_TAP_CHIP)
            {
                // Rows are drawn at store_y + 220 + 150i, the same y values TouchSetting gives the
                // pack buttons.
                int y_temp = store_y + 150;

                for (int i = 0; i < CASH_CHIP_MAXNUM; i++)
                {
                    Applet.DrawImageScaleByMoveTick(imgBoard, off_x + 150, y_temp + 70, 1, 0, 0, 1, 1, 0, null, 16, Applet.moveParam, i, 0);
                    y_temp += 150;
                }
            }

            int offset_temp = 0;

            if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
            {
                offset_temp = -1;

                // Canvas 6 gets a different offset for the video button than other canvases.
                if (cid == 6)
                {
                    offset_temp = 10;
                }

                Applet.netManager.adControl.DrawRvBtn(off_x, store_y + 1090, offset_temp, 0, 0, 0, null);
            }

            x = off_x - 210;
            y = store_y + 1085;
            offset_temp = 0;

            if ((Applet.move_tick < 0) && (Applet.moveValue == 14))
            {
                // While this button is pressed the negative move_tick sinks it, for example -3
                // gives a 6 pixel shift.
                offset_temp += Applet.move_tick * 2;
            }

            Graph.DrawImage(Applet.imgBtnFlower, x, y + offset_temp, 0, 0, 0, 1, 1, 0, null);

            if (Applet.netManager.adControl.GetServeyChips() > 0)
            {
                Graph.DrawImage(Applet.imgIconMainmenu, x - 1, y + offset_temp, 0, 6, 0, 1, 1, 0, null);
                Applet.DrawNumberSplitUnit(x - 1, y + offset_temp + 40, Applet.netManager.adControl.GetServeyChips(), 1, 1, -2, Applet.imgNumber_batChip, 14, 15, null);
            }
            else
            {
                Graph.DrawImage(Applet.imgIconMainmenu, x - 1, y + offset_temp, 0, 5, 0, 1, 1, 0, null);
            }

            // The message popup replaces the back button while an error or message is showing.
            if ((state == STATE_ERROR) || (state == STATE_MESSAGE))
            {
                DrawPopupMessage();
            }
            else
            {
                Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, off_x + 220, store_y + 1090, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
            }
        }
    }

    /**
     * Reads the text that SetError wrapped into text slot 1 and sets slot 0 back at the end. The
     * popup height is divided by tick_temp, so it grows in and later shrinks. If text_h were 90,
     * tick 2 of runState 1 gives 5 - 2 = 3 and a height of 120 / 3 = 40.
     */
    public void DrawPopupMessage()
    {
        ClbTextData.SetTextIndex(1);
        int text_h = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;

        int tick_temp;

        if (runState == 1)
        {
            if (runState_tick > 5)
            {
                tick_temp = 5;
            }
            else
            {
                // tick and runState_tick are both reset by changeState, so either counts the ticks
                // since the state change.
                tick_temp = tick;
            }
            tick_temp = 5 - tick_temp;
        }
        else if (runState == 2)
        {
            tick_temp = runState_tick;
        }
        else
        {
            tick_temp = 0;
        }

        if (tick_temp <= 0)
        {
            // Clamping to 1 avoids a division by zero at tick 5 and marks the fully open size.
            tick_temp = 1;
        }

        // Covers the whole screen with a black fill through gPixelOp before the popup box is
        // drawn.
        PixelOp.set(Applet.gPixelOp, 1, 60, -16777216L);
        Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);

        int count_temp;

        if (state == STATE_ERROR)
        {
            count_temp = 0;
        }
        else
        {
            count_temp = 10;
        }

        Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, (30 + text_h) / tick_temp, 1, 1, count_temp, 8, 220, null);

        if (tick_temp <= 1)
        {
            Graph.SetColor(-16777216);
            ClbTextData.DrawCurPageText(Graph.lcd_cw, (Graph.lcd_ch - (text_h >> 1)) + 25, 1, 1, cons.TEXT_GAP_NORMAL, -1);
        }

        ClbTextData.SetTextIndex(0);
    }

    public void Load()
    {
        // The null check keeps a repeated STATE_START from loading the image twice.
        if (imgBoard == null)
        {
            imgBoard = ClbLoader.CreateImage(1208, 0, 0);
            ClbUtil.SystemGC();
        }
    }

    public void Free()
    {
        mError = 0;
        tick = 0;

        cons.SAFE_DELETE_IMAGE(imgBoard);
        imgBoard = null;

        ClbUtil.SystemGC();
    }

    String messageStr;

    /**
     * changeState(STATE_ERROR) registers no buttons, so this method clears the list and adds the
     * single close button itself. The thanks message is formatted with the selected pack's name,
     * while other indices use their string unchanged.
     */
    public void SetError(int errorIndex, int needMoneyIndex, int needMoney, int focus)
    {
        Sound.SetEf(12, 0);
        changeState(STATE_ERROR);
        mError = errorIndex;

        if (errorIndex != ERROR_BUY_CHIP_THANKS)
        {
            messageStr = SKILL_ERROR_STR[errorIndex];
            Sound.SetEf(3, 0);
        }
        else
        {
            messageStr = String.format(SKILL_ERROR_STR[errorIndex], CASH_CHIP_NAME[curSelectCash]);
            Sound.SetEf(26);
            GameMain.SetVoiceSound(CharacterManager.pChar_hero.m_style, 11, 0, 0L, 0);
        }

        ClbTextData.SetTextIndex(1);
        ClbTextData.WordWrapingPage(messageStr, 400, 200, cons.TEXT_GAP_NORMAL, 1);

        int all_h = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
        int suply_h = 60;
        int txt_h = suply_h + all_h;

        // Places the button below the centre by half the text height plus 60 of padding; 90 of
        // text gives txt_h 150 and touch_y = lcd_ch + 75.
        int touch_y = Graph.lcd_ch + (txt_h >> 1);

        TouchScreen.initTouch();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, touch_y, 280, 240, 1, 1, 0, 0);

        ClbTextData.SetTextIndex(0);
    }

    public void ChangeRunState(int state)
    {
        runState = state;
        runState_tick = 0;
    }

    /**
     * Defers the change: update applies pushState once runState_tick passes 5.
     */
    public void PushState(int state)
    {
        pushState = state;
        ChangeRunState(2);
    }

    /**
     * Every change resets tick and starts the runState 1 grow phase; only START loads, SKILL
     * registers buttons and END frees.
     */
    public void changeState(int state)
    {
        tick = 0;
        this.state = state;
        ChangeRunState(1);
        switch (state)
        {
            case STATE_START:
                tick = 0;
                Load();
                return;

            case STATE_SKILL:
                TouchSetting(0, 0);
                return;

            case STATE_ENTER:
                tick = 0;
                return;

            case STATE_END:
                Free();
                return;
        }
    }

    /**
     * Resets the selection and tab before changeState(STATE_START), so the image load happens
     * last.
     */
    public void SetCanvas(int kind)
    {
        curSelectCash = 0;
        clickedCashTab = kind;
        tick_clickCash = 0;
        bFocus = true;
        ChangeTab(kind);
        changeState(STATE_START);
    }

    public void ChangeTab(int tab)
    {
        clickedCashTab = tab;
        tick_clickCash = 0;
        TouchSetting(0, 0);
    }

    public boolean ClickBtnIcon(int kind, int idx)
    {
        if (!CheckItemIndex(kind, idx))
        {
            return false;
        }

        Applet.ChangeMoveTick(-5, 16, idx);

        // Stored before BuyLink because that call and the thanks message both read curSelectCash.
        curSelectCash = idx;
        return BuyLink();
    }

    /**
     * Only the chip tab maps to item kind 0; any other tab sends no purchase request but still
     * returns true.
     */
    public boolean BuyLink()
    {
        int index;
        byte uniq;

        int kind = clickedCashTab;
        uniq = Applet.GetChiper(5);

        if (kind == CASH_TAP_CHIP)
        {
            index = CASH_ITEM_KIND_CHIP;
        }
        else
        {
            index = -1;
        }

        if (index >= 0)
        {
            // The pay counter is cleared just before each purchase request is sent.
            Applet.gameNet.payCount = 0;
            Applet.gameNet.BuyLink(index, curSelectCash, uniq);
        }
        return true;
    }

    public void ItemInitialize()
    {
    }

    /**
     * LoadData, SaveData, TouchClick and CheckItemIndex return true without reading their
     * arguments, so every pack index passes the check in ClickBtnIcon.
     */
    public boolean LoadData()
    {
        return true;
    }

    public boolean SaveData()
    {
        return true;
    }

    public boolean TouchClick(int index, int param)
    {
        return true;
    }

    public boolean CheckItemIndex(int kind, int index)
    {
        return true;
    }

    public long FreeChargingTime()
    {
        long curTime = ClbUtil.CurrentTimeMs();

        // The result is the current time plus 60000 ms, one minute ahead.
        return curTime + 60000L;
    }

    public boolean FreeChargingApply()
    {
        return true;
    }

    public int FreeChargingCnt()
    {
        return 1;
    }
}
