/*
 * Queues up to three short on-screen events (mission-gauge pickups, combo counters, level-up,
 * mission success, big and mega wins) in a shared GameEvtAction and runs them frame by frame. Set
 * fills the next slot and starts it in run state 1. Run advances the tick counters, moves each
 * event through its phases and frees slots whose state reaches 3, or 2 after a short delay. Draw
 * paints every queued event, and InputKey lets a key press shorten or close the first active
 * event. Run states are plain ints: 1 is a fresh event that ignores input, 0 is active, 2 and 3
 * are ending. Level-up and mission success also change global state: chip compensation, touch
 * buttons and the current game's step.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.EvtActionPart;
import com.ellator.game.maniacas.cdata.GameEvtAction;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.lib.AniContainer;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbMath;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.KeyAniManager;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;
import com.ellator.game.maniacas.lib.stVector2;

/**
 * Has no fields of its own: every method works on the GameEvtAction passed in plus static game
 * globals, so one instance can serve any number of event queues.
 */
public class EvtAction {
    public static final int GAME_EVENT_MAXNUM = 10;

    /**
     * Event kinds stored in EvtActionPart.mEventKind. Run and InputKey give kinds outside this
     * list default handling, and Draw paints nothing for them.
     */
    public static final int EVEACT_NONE = 0;

    public static final int EVEACT_MISSION_GAIN = 1;
    public static final int EVEACT_COMBO = 2;
    public static final int EVEACT_MISSION_SUCCESS = 3;
    public static final int EVEACT_LEVEL_UP = 4;

    public static final int EVEACT_BIG_WIN = 5;
    public static final int EVEACT_MEGA_WIN = 6;

    public static final int EVEACT_MAXNUM = EVEACT_MEGA_WIN + 83;

    /**
     * Offers the key to the first queued event whose run state is 0 and returns true once that
     * event has seen it, so later events never get the same press. Returns false for key 0 or when
     * no event is in state 0. Events still in state 1, their first four Run frames, are skipped,
     * so an event cannot be dismissed right after Set.
     */
    public boolean InputKey(GameEvtAction gameEvtAction, int key) {
        int i;

        if (key == 0) {
            return false;
        }

        for (i = 0; i < gameEvtAction.eventCnt; i++) {
            if (gameEvtAction.eventPart[i].runState == 2
                    || gameEvtAction.eventPart[i].runState == 3
                    || gameEvtAction.eventPart[i].runState == 1) {
                continue;
            } else {
                switch (gameEvtAction.eventPart[i].mEventKind) {
                    // A level-up only closes once mTick passes skipOutTick (60): a press at mTick
                    // 30 is swallowed and returns true with no effect, while a press at mTick 61
                    // moves it to state 3.
                    case EVEACT_LEVEL_UP: {
                        if (gameEvtAction.eventPart[i].mTick
                                > gameEvtAction.eventPart[i].skipOutTick) {
                            gameEvtAction.ChangeRunState(i, 3);
                        }
                        return true;
                    }
                    // These three kinds use mEventUser as a phase counter (see Run). Once
                    // mStackTick passes skipOutTick (50), a press jumps straight to phase 2, the
                    // exit phase, and resets mTick so its 15-frame exit runs in full. A press
                    // during phase 2 changes nothing.
                    case EVEACT_MISSION_SUCCESS:
                    case EVEACT_BIG_WIN:
                    case EVEACT_MEGA_WIN: {
                        if (gameEvtAction.eventPart[i].mStackTick
                                > gameEvtAction.eventPart[i].skipOutTick
                                && gameEvtAction.eventPart[i].mEventUser < 2) {
                            // Only mTick is reset; mStackTick keeps counting, so Draw's
                            // mission-success icon motion continues without a jump.
                            gameEvtAction.eventPart[i].mEventUser = 2;
                            gameEvtAction.eventPart[i].mTick = 0;
                            Sound.SetEf(2);
                        }
                        return true;
                    }
                    // Mission gain and combo go to state 2. Since mTick is already past
                    // skipOutTick (40 or 80), Run's check of mTick > 3 frees the slot on its next
                    // call.
                    default: {
                        if (gameEvtAction.eventPart[i].mTick > gameEvtAction.eventPart[i].skipOutTick) {
                            gameEvtAction.ChangeRunState(i, 2);
                        }
                        break;
                    }
                }
                // Reached for any kind, so the key counts as consumed by this event even when it
                // came too early to act.
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false while any queued event is a level-up, mission success, big win or mega win,
     * and true otherwise, including when the queue is empty. Mission gain and combo events do not
     * affect the result.
     */
    public boolean CheckAutoProcess(GameEvtAction gameEvtAction) {
        boolean auto = true;

        for (int i = 0; i < gameEvtAction.eventCnt; i++) {
            if (gameEvtAction.eventPart[i].mEventKind == EVEACT_LEVEL_UP) {
                auto = false;
                continue;
            }

            if (gameEvtAction.eventPart[i].mEventKind == EVEACT_MISSION_SUCCESS) {
                auto = false;
                continue;
            }

            if (gameEvtAction.eventPart[i].mEventKind == EVEACT_BIG_WIN) {
                auto = false;
                continue;
            }

            if (gameEvtAction.eventPart[i].mEventKind == EVEACT_MEGA_WIN) {
                auto = false;
            }
        }
        return auto;
    }

    /**
     * Appends an event to the next free slot and starts it, or does nothing once three events are
     * queued. The seven params are stored as given and read per kind: mission gain uses param 1 as
     * the gauge amount and params 2 to 5 as current and target position. Combo draws param 1 as
     * its count and param 2 as money. Mission success draws at params 2 and 3, with param 6 as the
     * icon frame for gameKind 0 and 1.
     */
    public void Set(
            GameEvtAction gameEvtAction,
            int eventUser,
            int eventKind,
            int eventParam1,
            int eventParam2,
            int eventParam3,
            int eventParam4,
            int eventParam5,
            int eventParam6,
            int eventParam7) {

        // Caps the queue at three slots; eventCnt also serves as the index of the slot filled
        // below.
        if (gameEvtAction.eventCnt >= 3) {
            return;
        }

        gameEvtAction.ImgRelease(gameEvtAction.eventCnt);
        final EvtActionPart eventPart = gameEvtAction.eventPart[gameEvtAction.eventCnt];

        eventPart.mEventKind = eventKind;
        eventPart.mEventUser = eventUser;
        eventPart.mEventParam = eventParam1;
        eventPart.mEventParam_2 = eventParam2;
        eventPart.mEventParam_3 = eventParam3;
        eventPart.mEventParam_4 = eventParam4;
        eventPart.mEventParam_5 = eventParam5;
        eventPart.mEventParam_6 = eventParam6;
        eventPart.mEventParam_7 = eventParam7;

        // Both counters restart here. Run increments both every frame, but phase changes reset
        // only mTick, so mStackTick measures the event's whole life.
        eventPart.mTick = 0;
        eventPart.mStackTick = 0;

        // State 1 keeps the event out of InputKey until Run has seen it for more than three
        // frames. ChangeRunState is called before eventCnt is incremented, so the index still
        // names this slot.
        gameEvtAction.ChangeRunState(gameEvtAction.eventCnt, 1);

        gameEvtAction.bAction = true;


        if (eventKind == EVEACT_LEVEL_UP) {
            eventPart.bGamePause = true;
        } else {
            eventPart.bGamePause = false;
        }

        // This is the default lifetime. A kind missing from the switch keeps 60 here and keeps
        // whatever skipOutTick the slot last held, since skipOutTick is not reset.
        eventPart.maxTick = 60;

        switch (eventKind) {
            case EVEACT_MISSION_GAIN: {
                eventPart.skipOutTick = 40;
                eventPart.maxTick = 60;
                break;
            }
            case EVEACT_COMBO: {
                eventPart.skipOutTick = 80;
                eventPart.maxTick = 80;

                // Combo and level-up load an animation into aniContainer[0] and a number image
                // into ppImg[0]. Draw reads both and skips the animation when it is null.
                eventPart.aniContainer[0] = ClbLoader.CreateAniContainer(10402);
                eventPart.ppImg[0] = ClbLoader.CreateImage(4205, 0, 0);

                Sound.SetEf(16, 1);
                break;
            }
            case EVEACT_MISSION_SUCCESS: {
                eventPart.skipOutTick = 50;
                eventPart.maxTick = 100;
                // For this kind and for big and mega win, the caller's eventUser is overwritten
                // with 0, the first phase that Run steps through and Draw uses as the animation
                // wrap index.
                eventPart.mEventUser = 0;

                Sound.SetEf(19, 1);
                break;
            }
            case EVEACT_LEVEL_UP: {
                eventPart.skipOutTick = 60;
                eventPart.maxTick = 120;

                eventPart.aniContainer[0] = ClbLoader.CreateAniContainer(10403);
                eventPart.ppImg[0] = ClbLoader.CreateImage(4206, 0, 0);
                Sound.SetEf(19, 1);

                // Chip compensation is the game level times 1000, clamped to 1000..100000: level 0
                // gives 1000, level 37 gives 37000 and level 250 gives 100000. Draw repeats this
                // formula to show the amount, so the two must change together.
                int compensation = CharacterManager.defaultHeroData.GetGameLevel_Game() * 1000;

                if (compensation < 1000) {
                    compensation = 1000;
                } else if (compensation > 100000) {
                    compensation = 100000;
                }

                // The compensation is applied as soon as the event is queued, not when it is
                // dismissed.
                Applet.tempCompensation.Set(0, 0, compensation);
                Applet.tempCompensation.Apply();
                break;
            }
            case EVEACT_BIG_WIN: {
                eventPart.skipOutTick = 50;
                eventPart.maxTick = 120;
                eventPart.mEventUser = 0;
                Sound.SetEf(32);
                break;
            }
            case EVEACT_MEGA_WIN: {
                eventPart.skipOutTick = 50;
                eventPart.maxTick = 120;
                eventPart.mEventUser = 0;
                Sound.SetEf(32);
                break;
            }
        }
        gameEvtAction.eventCnt++;
    }

    /**
     * Carries the side effects of an event entering state 2 or 3; it does not store runState
     * itself. Only mission success, combo and level-up react: each plays a sound, and mission
     * success also moves the running game to step 21 through SetStepState(21, 1, 0).
     */
    public void _ChangeRunState(GameEvtAction gameEvtAction, int imageIndex, int runState) {
        if ((runState == 2
                || runState == 3)
                && (gameEvtAction.eventPart[imageIndex].mEventKind == EVEACT_MISSION_SUCCESS
                || gameEvtAction.eventPart[imageIndex].mEventKind == EVEACT_COMBO
                || gameEvtAction.eventPart[imageIndex].mEventKind == EVEACT_LEVEL_UP)) {
            Sound.SetEf(2, 0);

            // A level-up needs nothing beyond the sound.
            if (gameEvtAction.eventPart[imageIndex].mEventKind == EVEACT_LEVEL_UP) {
            } else if (gameEvtAction.eventPart[imageIndex].mEventKind == EVEACT_MISSION_SUCCESS) {
                // Each game kind saves its current step in GameMain.stepStore before jumping to
                // step 21. The step != 21 guard keeps a second call from overwriting the saved
                // step with 21 itself. A gameKind with no branch here is left unchanged.
                if (GameMain.gameKind == 0) {
                    if (GameMain.gameRill15.step != 21) {
                        GameMain.stepStore = GameMain.gameRill15.step;
                    }
                    GameMain.gameRill15.SetStepState(21, 1, 0);
                } else if (GameMain.gameKind == 1) {
                    if (GameMain.gameRill9.step != 21) {
                        GameMain.stepStore = GameMain.gameRill9.step;
                    }

                    GameMain.gameRill9.SetStepState(21, 1, 0);

                } else if (GameMain.gameKind == 2) {


                    if (GameMain.gameVpocker.step != 21) {
                        GameMain.stepStore = GameMain.gameVpocker.step;
                    }

                    GameMain.gameVpocker.SetStepState(21, 1, 0);

                } else if (GameMain.gameKind == 3) {


                    if (GameMain.gameBlackJack.step != 21) {
                        GameMain.stepStore = GameMain.gameBlackJack.step;
                    }

                    GameMain.gameBlackJack.SetStepState(21, 1, 0);
                } else if (GameMain.gameKind == 9) {


                    if (GameMain.gameRoulette.step != 21) {
                        GameMain.stepStore = GameMain.gameRoulette.step;
                    }

                    GameMain.gameRoulette.SetStepState(21, 1, 0);
                } else if (GameMain.gameKind == 4) {
                    if (GameMain.gameBaccarat.step != 21) {
                        GameMain.stepStore = GameMain.gameBaccarat.step;
                    }

                    GameMain.gameBaccarat.SetStepState(21, 1, 0);

                } else if (GameMain.gameKind == 10) {
                    if (GameMain.gameSicbo.step != 21) {
                        GameMain.stepStore = GameMain.gameSicbo.step;
                    }

                    GameMain.gameSicbo.SetStepState(21, 1, 0);
                } else if (GameMain.gameKind == 6) {
                    if (GameMain.gameHoldem.step != 21) {
                        GameMain.stepStore = GameMain.gameHoldem.step;
                    }

                    GameMain.gameHoldem.SetStepState(21, 1, 0);
                } else if (GameMain.gameKind == 7) {
                    if (GameMain.gameCarib.step != 21) {
                        GameMain.stepStore = GameMain.gameCarib.step;
                    }

                    GameMain.gameCarib.SetStepState(21, 1, 0);
                } else if (GameMain.gameKind == 5) {
                    if (GameMain.game3Poker.step != 21) {
                        GameMain.stepStore = GameMain.game3Poker.step;
                    }

                    GameMain.game3Poker.SetStepState(21, 1, 0);
                } else if (GameMain.gameKind == 8) {
                    if (GameMain.gameCraps.step != 21) {
                        GameMain.stepStore = GameMain.gameCraps.step;
                    }

                    GameMain.gameCraps.SetStepState(21, 1, 0);
                }
            }
        }
    }

    /**
     * Moves every queued event not already in state 2 to state 3, so the next Run frees it at
     * once. Events in state 2 still finish their short delay.
     */
    public void _ForceExit(GameEvtAction gameEvtAction) {
        for (int i = 0; i < gameEvtAction.eventCnt; i++) {
            if (gameEvtAction.eventPart[i].runState == 2) {
                continue;
            }

            switch (gameEvtAction.eventPart[i].mEventKind) {
                case EVEACT_MISSION_GAIN:
                case EVEACT_COMBO: {
                    gameEvtAction.ChangeRunState(i, 3);
                    break;
                }
                default: {
                    gameEvtAction.ChangeRunState(i, 3);
                    break;
                }
            }
        }
    }

    /**
     * Advances every queued event by one frame and returns true if any slot was freed during this
     * call. The kind-specific switch runs first and may change runState; the block after it then
     * acts on the updated state, so an event moved to state 3 in the switch is freed in the same
     * call.
     */
    public boolean Run(GameEvtAction gameEvtAction) {
        boolean run = false;

        for (int i = 0; i < gameEvtAction.eventCnt; i++) {
            final EvtActionPart eventPart = gameEvtAction.eventPart[i];

            // Both counters advance before any check, so every threshold below compares against
            // this frame's value.
            eventPart.mTick++;
            eventPart.mStackTick++;

            switch (eventPart.mEventKind) {
                case EVEACT_BIG_WIN:
                case EVEACT_MEGA_WIN:
                // Three phases, with mEventUser as the phase: phase 0 lasts until mTick passes 40,
                // phase 1 until mStackTick passes maxTick, and phase 2 ends after 15 more frames
                // with state 3. For a big win (maxTick 120) with no key press, phase 1 starts at
                // frame 41, phase 2 at frame 121, and the slot is freed at frame 137.
                case EVEACT_MISSION_SUCCESS: {
                    if (eventPart.mEventUser == 0) {
                        if (eventPart.mTick > 40) {
                            eventPart.mEventUser = 1;
                            eventPart.mTick = 0;
                        }
                        break;
                    } else if (eventPart.mEventUser == 1) {
                        if (eventPart.mStackTick > eventPart.maxTick) {
                            eventPart.mEventUser = 2;
                            eventPart.mTick = 0;
                            Sound.SetEf(2);
                        }
                        break;
                    }

                    if (eventPart.mTick > 15) {
                        gameEvtAction.ChangeRunState(i, 3);
                    }
                    break;
                }
                // Level-up and combo end on time alone, a level-up after 121 frames and a combo
                // after 81, unless InputKey or Draw's animation ends them first.
                case EVEACT_LEVEL_UP:
                case EVEACT_COMBO: {
                    if (eventPart.mTick > eventPart.maxTick) {
                        gameEvtAction.ChangeRunState(i, 3);
                    }
                    break;
                }
                // Mission gain flies a marker from (param 2, param 3) toward (param 4, param 5)
                // and credits param 1 to the mission gauge on arrival. If it has not arrived by
                // mTick 61, it ends without crediting.
                case EVEACT_MISSION_GAIN: {
                    if (eventPart.mTick > eventPart.maxTick) {
                        gameEvtAction.ChangeRunState(i, 3);
                        break;
                    }

                    // A marker already ending, for example dismissed by InputKey or _ForceExit,
                    // stops moving and is never credited.
                    if (eventPart.runState == 2
                            || eventPart.runState == 3) {
                        break;
                    }

                    int dist = ClbMath.Distance2D(
                            eventPart.mEventParam_2, eventPart.mEventParam_3,
                            eventPart.mEventParam_4, eventPart.mEventParam_5);
                    // The distance check comes before the step, so a marker that moves within 30
                    // units is snapped onto the target and credited on the following frame, not on
                    // the frame that moved it.
                    if (dist < 30) {
                        eventPart.mEventParam_2 = eventPart.mEventParam_4;
                        eventPart.mEventParam_3 = eventPart.mEventParam_5;
                        gameEvtAction.ChangeRunState(i, 3);
                        GameMain.AddMissionGage(eventPart.mEventParam);
                        break;
                    }

                    // The direction to the target is normalized, scaled by 30 and passed through
                    // cons.UNFIX. Params 2 and 3 then hold the live position that Draw paints.
                    stVector2 vector2 = new stVector2();

                    vector2.x = eventPart.mEventParam_4 - eventPart.mEventParam_2;
                    vector2.y = eventPart.mEventParam_5 - eventPart.mEventParam_3;

                    ClbMath.NormalVector2D_fast(vector2);
                    eventPart.mEventParam_2 += cons.UNFIX(vector2.x * 30);
                    eventPart.mEventParam_3 += cons.UNFIX(vector2.y * 30);
                    break;
                }
                // Kinds without their own case free themselves once mTick passes 3.
                default: {
                    if (eventPart.mTick > 3) {
                        gameEvtAction.Free(i);
                        run = true;
                    }
                    break;
                }
            }

            // Run-state housekeeping: state 3 is freed at once, state 2 once mTick passes 3, and
            // state 1 becomes 0, active and taking keys, once mTick passes 3, which is its fourth
            // frame.
            if (eventPart.runState == 3) {
                gameEvtAction.Free(i);
                run = true;
            } else if (eventPart.runState == 2) {
                if (eventPart.mTick > 3) {
                    gameEvtAction.Free(i);
                    run = true;
                }
            } else if (eventPart.runState == 1) {
                if (eventPart.mTick > 3) {
                    eventPart.runState = 0;
                }
            } else {
                // A level-up's mTick is never reset and it turns active at mTick 4, so it reaches
                // this point with mTick 5 exactly once. The screen-sized touch button is therefore
                // registered once, at slot button_count, which is then incremented.
                if (eventPart.mTick == 5) {
                    if (eventPart.mEventKind == EVEACT_LEVEL_UP) {
                        TouchScreen.init();
                        TouchScreen.mButton[TouchScreen.button_count++].SetButton(
                                16,
                                0,
                                0,
                                Graph.lcd_w,
                                Graph.lcd_h,
                                0,
                                0,
                                0,
                                0);
                    }
                }
            }

        }
        return run;
    }

    /**
     * Paints all queued events in slot order and shares Applet.gPixelOp for alpha, so a blend set
     * for one event carries into later draw calls unless it is reset. Draw also ends events: when
     * an animation's paint call returns a positive value, the event moves to state 3 for Run to
     * free.
     */
    public void Draw(GameEvtAction gameEvtAction) {
        int x = Graph.lcd_cw;
        int y = Graph.lcd_ch - 80;

        // Only slot 0 is checked; a level-up there dims the whole screen with a translucent black
        // fill drawn under every event.
        if (gameEvtAction.eventPart[0].mEventKind == EVEACT_LEVEL_UP) {
            PixelOp.set(Applet.gPixelOp, 1, 120, 0xff000000);
            Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
        }

        for (int i = 0; i < gameEvtAction.eventCnt; i++) {
            final EvtActionPart eventPart = gameEvtAction.eventPart[i];

            switch (eventPart.mEventKind) {
                // The marker spins 20 degrees per frame: at mTick 20 the angle is 400 % 360 = 40.
                case EVEACT_MISSION_GAIN: {
                    Graph.DrawImageRotate(
                            GameMain.imgEffSpot,
                            eventPart.mEventParam_2,
                            eventPart.mEventParam_3,
                            0,
                            2,
                            0,
                            1,
                            1,
                            (eventPart.mTick * 20) % 360,
                            0,
                            0,
                            null);
                    break;
                }
                case EVEACT_COMBO:
                case EVEACT_LEVEL_UP: {
                    // Combo and level-up use the animation that Set loaded; if it is null, neither
                    // the animation nor the numbers are drawn.
                    AniContainer ani = eventPart.aniContainer[0];

                    if (ani != null) {
                        // position carries over between events drawn in the same frame
                        if (eventPart.mEventKind == EVEACT_COMBO) {
                            x = Graph.lcd_cw - 110;
                            y = 280 - eventPart.mTick;
                        } else {
                            // A level-up rises one unit per frame from the shared base: at mTick
                            // 30, y is lcd_ch - 110.
                            y -= eventPart.mTick;
                        }

                        // The animation is updated and painted only when wrapList_mid2 is set; a
                        // positive paint result ends the event.
                        if (ani != null && ani.wrapList_mid2 != null) {
                            AniContainer.Update(ani);
                            if (KeyAniManager.Paint_OP_Container_Ani(
                                    ani,
                                    ani.tick,
                                    x,
                                    y,
                                    0,
                                    100,
                                    100,
                                    0,
                                    0,
                                    0,
                                    0,
                                    0xff000000) > 0) {
                                gameEvtAction.ChangeRunState(i, 3);
                            }
                        }
                        // Numbers appear once the animation tick passes 10 and fade in over ticks
                        // 11 to 14: alpha is ALPHA_MAX minus 200 at tick 11 and ALPHA_MAX minus 50
                        // at tick 14. From tick 15 on, only kind is reset to 0 and no alpha is
                        // set.
                        if (ani.tick > 10) {
                            Applet.gPixelOp.kind = 0;
                            if (ani.tick < 15) {
                                PixelOp.set(
                                        Applet.gPixelOp,
                                        1,
                                        (Graph.ALPHA_MAX - ((15 - ani.tick) * 50)),
                                        0xff000000);
                            }

                            myImage imgNum = eventPart.ppImg[0];

                            // A combo shows its count from param 1 and, two rows lower, a money
                            // amount from param 2.
                            if (eventPart.mEventKind == EVEACT_COMBO) {
                                Graph.DrawNum_Ex(
                                        imgNum,
                                        x,
                                        y + 30,
                                        0,
                                        eventPart.mEventParam,
                                        1,
                                        1,
                                        100,
                                        100,
                                        0,
                                        false,
                                        0,
                                        Applet.gPixelOp);
                                Graph.DrawImage(Applet.imgNumber_Aura, x, y + 70, 10, 0, 0, 1, 1, 0, null);

                                Applet.DrawMoneyAndUnit(
                                        eventPart.mEventParam_2,
                                        x + 10,
                                        y + 70,
                                        0,
                                        1,
                                        0x00ffffff,
                                        -7,
                                        Applet.imgNumber_Aura,
                                        Applet.imgMoneyUnit);
                            } else
                            {
                                Graph.DrawNum_Ex(
                                        imgNum,
                                        x,
                                        y + 20,
                                        0,
                                        eventPart.mEventParam,
                                        1,
                                        1,
                                        100,
                                        100,
                                        0,
                                        false,
                                        0,
                                        Applet.gPixelOp);

                                // Uses the same clamp as Set's compensation, recomputed from the
                                // current level rather than stored with the event.
                                int amount =
                                        CharacterManager.defaultHeroData.GetGameLevel_Game() * 1000;

                                if (amount < 1000) {
                                    amount = 1000;
                                } else if (amount > 100000) {
                                    amount = 100000;
                                }

                                Graph.DrawImage(
                                        Applet.imgShopChipFrame,
                                        x,
                                        y + 120,
                                        0,
                                        0,
                                        0,
                                        1,
                                        1,
                                        0,
                                        null);
                                Graph.DrawNum(
                                        Applet.imgNumber_chip_middle,
                                        x + 40,
                                        y + 120,
                                        0,
                                        amount,
                                        2,
                                        1,
                                        -4,
                                        true);
                                Graph.DrawImage(
                                        Applet.imgNumber_chip_middle,
                                        x + 40,
                                        y + 120,
                                        13,
                                        0,
                                        0,
                                        0,
                                        1,
                                        0,
                                        null);
                            }
                        }
                    }
                    break;
                }
                // Big and mega win draw shared global animations. mEventUser, Run's phase 0, 1 or
                // 2, picks the wrap played, and mTick, which resets on each phase change, plays it
                // from its start.
                case EVEACT_BIG_WIN: {
                    AniContainer ani = Applet.aniBigwin;

                    ani.curWrapIndex = (byte) (eventPart.mEventUser);
                    if (KeyAniManager.Paint_OP_Container_Ani(
                            ani,
                            eventPart.mTick,
                            Graph.lcd_cw,
                            350,
                            0,
                            100,
                            100,
                            0,
                            0,
                            0,
                            0,
                            0xff000000) > 0) {
                        gameEvtAction.ChangeRunState(i, 3);
                    }
                    break;
                }
                case EVEACT_MEGA_WIN: {
                    AniContainer ani = Applet.aniMegawin;

                    ani.curWrapIndex = (byte) (eventPart.mEventUser);
                    if (KeyAniManager.Paint_OP_Container_Ani(
                            ani,
                            eventPart.mTick,
                            Graph.lcd_cw,
                            350,
                            0,
                            100,
                            100,
                            0,
                            0,
                            0,
                            0,
                            0xff000000) > 0) {
                        gameEvtAction.ChangeRunState(i, 3);
                    }
                    break;
                }
                // Mission success is timed on mStackTick, which phase changes never reset, so the
                // icon's motion runs without a break across phases.
                case EVEACT_MISSION_SUCCESS: {
                    Applet.gPixelOp.kind = 0;

                    x = eventPart.mEventParam_2;
                    int scale;
                    // After frame 10 the icon drifts left one unit per frame: at mStackTick 40, x
                    // is param 2 minus 30.
                    if (eventPart.mStackTick > 10) {
                        x += -(eventPart.mStackTick - 10);
                    }

                    // Frames 0 to 9 fade and grow in: at mStackTick 4, alpha is 100 and scale is
                    // 40. From frame 10 on, scale stays 100.
                    if (eventPart.mStackTick < 10) {
                        PixelOp.set(Applet.gPixelOp, 1, eventPart.mStackTick * 25, 0xff000000);
                        scale = eventPart.mStackTick * 10;
                    } else {
                        // Past frame 125 the icon fades out, from 225 at frame 126 to 25 at frame
                        // 134. Frames 10 to 29 use blend kind 4 with a white value that rises from
                        // 0 at frame 10 to 300 at frame 20 and falls back to 30 at frame 29.
                        // Frames 30 to 125 set no blend.
                        if (eventPart.mStackTick > 125) {
                            PixelOp.set(
                                    Applet.gPixelOp,
                                    1,
                                    (135 - eventPart.mStackTick) * 25,
                                    0xff000000);
                        } else if (eventPart.mStackTick < 30) {
                            PixelOp.set(
                                    Applet.gPixelOp,
                                    4,
                                    (10 - cons.ABS(20 - eventPart.mStackTick)) * 30,
                                    (int) 0xffffffff);
                        }
                        scale = 100;
                    }

                    // The icon falls one unit per frame from param 3. Only gameKind 0 and 1 take
                    // the frame from param 6; the others draw frame 0 of their bonus icon, and a
                    // gameKind without a branch draws no icon.
                    if (GameMain.gameKind == 1) {

                        Graph.DrawImageScale(
                                GameMain.gameRill9.img_icon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                eventPart.mEventParam_6,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 0) {
                        Graph.DrawImageScale(
                                GameMain.gameRill15.img_icon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                eventPart.mEventParam_6,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 2) {
                        Graph.DrawImageScale(
                                GameMain.gameVpocker.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 3) {
                        Graph.DrawImageScale(
                                GameMain.gameBlackJack.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 9) {
                        Graph.DrawImageScale(
                                GameMain.gameRoulette.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 4) {

                        Graph.DrawImageScale(
                                GameMain.gameBaccarat.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 10) {
                        Graph.DrawImageScale(
                                GameMain.gameSicbo.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 6) {
                        Graph.DrawImageScale(
                                GameMain.gameHoldem.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 7) {
                        Graph.DrawImageScale(
                                GameMain.gameCarib.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 5) {
                        Graph.DrawImageScale(
                                GameMain.game3Poker.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    } else if (GameMain.gameKind == 8) {
                        Graph.DrawImageScale(
                                GameMain.gameCraps.img_bonusIcon,
                                x,
                                eventPart.mEventParam_3 + eventPart.mStackTick,
                                0,
                                0,
                                0,
                                scale,
                                scale,
                                1,
                                1,
                                0,
                                0,
                                Applet.gPixelOp);
                    }

                    // The banner follows Run's phase in mEventUser and restarts with mTick on each
                    // phase change; a positive paint result ends the event.
                    Applet.aniMissionSuceess.curWrapIndex = (byte) eventPart.mEventUser;

                    if (KeyAniManager.Paint_OP_Container_Ani(
                            Applet.aniMissionSuceess,
                            eventPart.mTick,
                            Graph.lcd_cw,
                            800,
                            0,
                            100,
                            100,
                            0,
                            0,
                            0,
                            0,
                            0xff000000) > 0) {
                        gameEvtAction.ChangeRunState(i, 3);
                    }
                    break;
                }
            }
        }
    }

    public void _ImgRelease(EvtActionPart aThis) {
    }
}
