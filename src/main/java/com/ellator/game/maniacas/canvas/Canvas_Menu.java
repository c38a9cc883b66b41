/*
 * Runs the menu-side screens of the game as one canvas whose behaviour is chosen by the integer
 * screenId: touch layout, key input, per-tick update, painting and resource load/free each switch
 * on it. Some ids are drawn and driven here directly (title, main menu, in-game menu, options,
 * help pages, agreement, logo screens), while others are handed to box objects held by Applet.
 * screenChange sets the id, runs one-time setup and sets runState to 1, and update advances the
 * fade. Only once the fade ends does update call Applet.TouchSetting, so buttons exist only on a
 * settled screen. After a story-mode script finishes, UpdateScript and the Upgrade methods advance
 * the saved stage and pick the next screen.
 */
package com.ellator.game.maniacas.canvas;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.TouchScreen;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.data.GameCharInfo_Woman;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.lib.CanvasData;
import com.ellator.game.maniacas.lib.ClbCanvas;
import com.ellator.game.maniacas.lib.ClbLoader;
import com.ellator.game.maniacas.lib.ClbSound;
import com.ellator.game.maniacas.lib.ClbTextData;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;
import com.ellator.game.maniacas.lib.stVector2;

/**
 * runState drives every method here: 1 while a screen fades in, 2 while it fades out, and 0 once
 * update ends the fade-in. Touch and key handlers ignore input while it is 1 or 2. tick counts
 * updates since the object's tick was last reset elsewhere. runState_tick counts updates since the
 * last changeRunState.
 */
public class Canvas_Menu extends ClbCanvas{
	//////////////////////////////////////////////////////////////
	// 변수

	//메인화면	
	//메뉴조작////////////////////////////////////////////////////////
	public static final int ITEM_MAINMENU_GALLERY = 0;
	/**
	 * Item codes are compared with TouchScreen.paramStore after a group-13 button press. On screen
	 * 4 the five buttons carry 0 to 4. On screen 3 they carry 1 to 5, so only there can code 5
	 * reach the FREE case.
	 */
	public static final int ITEM_MAINMENU_WORKS = 1;
	public static final int ITEM_MAINMENU_MESSAGE = 2;
	public static final int ITEM_MAINMENU_OPTION = 3;
	public static final int ITEM_MAINMENU_HELP = 4;
	public static final int ITEM_MAINMENU_FREE = 5;
	public static final int ITEM_MAINMENU_MAXNUM = 5;
	
	/**
	 * Screen 5's five group-16 buttons carry param values 0 to 4, which inputProcess matches
	 * against these codes.
	 */
	public static final int ITEM_GAMEMENU_RESUME=0;
	public static final int ITEM_GAMEMENU_EXIT=1;
	public static final int ITEM_GAMEMENU_SOUND=2;
	public static final int ITEM_GAMEMENU_BGM=3;
	public static final int ITEM_GAMEMENU_VIB=4;
	public static final int ITEM_GAMEMENU_REWARD=5;
	public static final int ITEM_GAMEMENU_MAXNUM=6;
	
	/**
	 * Each option row i installs two buttons of group i+5 (5 to 8), with param 1 on the left and 0
	 * on the right. inputProcess then reads groups 5 to 8 as effect sound, BGM, vibration and
	 * push.
	 */
	public static final int ITEM_OPTION_SOUND_EFF = 0;
	public static final int ITEM_OPTION_SOUND_BGM = 1;
	public static final int ITEM_OPTION_VIB = 2;
	public static final int ITEM_OPTION_PUSH = 3;
	public static final int ITEM_OPTION_MAXNUM = 4;
	
	/**
	 * Used as the modulus when stepping help pages, so the page index wraps within 0 to 11. Page
	 * 10 is stepped over in inputProcess.
	 */
	public static final int EXPLAIN_PAGE_CNT = 12; //도움말 페이지 수
	/**
	 * Set from paramStore when a menu item is chosen, and reset to -1 on every screenChange.
	 */
	public int menuSelect; 							//메뉴 선택번호
	public int menuSelect_before; 					//메뉴 선택번호
	/**
	 * Static, so the value outlives this screen. On screen 3 it holds the title list's scroll
	 * offset, saved just before leaving and restored once by TouchSetting. On screen 30 it and
	 * tempX hold the two checkbox states, each 0 or 1.
	 */
	static int tempX; 									//임시변수
	static int tempY; 									//임시변수
	static int tempZ; 									//임시변수
	/**
	 * Incremented on each update that gets past the script check, and zeroed by changeMenuItem and
	 * screenChange.
	 */
	public int itemChangeTime;
	/**
	 * On the title screen, the highlighted theme row (-1 means none, set on entry). On the help
	 * screen, the page index, used both as the image frame and as the bit in the page-load mask.
	 */
	public int menuTap;
	public int menuTap_before;

	
	public int menu_step;
	public int menuSelect_2;
	/**
	 * Zeroed by changeRunState on every state change.
	 */
	public int stateStep; 							//화면전환 후 

	//////////////////////////////////////////////////////////////
	//생 성 자

	public Canvas_Menu(){}
	/**
	 * Holds nothing to release, so it reports success straight away.
	 */
	public boolean delete_this(){ 			//캔버스 삭제

		return true;
	}

	//////////////////////////////////////////////////////////////
	// 이벤트 처리
	public boolean handleEvent(int param){ 	//이벤트가 발생할때 처리한다
		return true;
	}

	//////////////////////////////////////////////////////////////
	// 호출 함수
	public boolean TouchDrag(int input,int index){ 	//드래그
		if(runState == 2 || runState == 1) return false;
		
		return true;
	}
	/**
	 * Hands clicks to the box object of screens 6, 9, 20, 10 and 13. Screen 3 does its own hit
	 * test against the scrolled theme list. Other screens do nothing here and still return true.
	 */
	public boolean TouchClick(int x,int y){ 		//클릭발생시
		if(runState == 2 || runState == 1) return false;
		
		switch(screenId){
		case 6:
			Applet.skillBox.TouchClick(x, y);
			break;
		case 9 :
			Applet.messageBox.TouchClick(x, y);break;
		case 20:Applet.works.TouchClick(x, y);break;//
		case 10: Applet.gameRank.TouchClick(x, y); break;
		case 13:Applet.gallery.TouchClick(x, y);break;//
		case 3:
			// The row is worked out from the scrolled y: rows are 290 px apart starting at 85 plus
			// the drag offset. Example with no drag: y=600 gives (600-85)/290 = 1, and ty =
			// 600-290-230 = 80 lies inside ±140, so row 1 is hit. Java division truncates toward
			// zero, so taps just above 85 also give row 0. The ty check then rejects them, because
			// ty comes out near -230.
			if( TouchScreen.touchArea_value == 0 ){
				int value = (y - (85+TouchScreen.mTouchArea[0].curDrag.y))/290;
				if(value<0 || value>5) break;
				
				// Only the central 580 px band of the screen counts.
				if(x<=Graph.lcd_cw-290 || x>=Graph.lcd_cw+290) break;
				
				int ty=(y-value*290 - (230+TouchScreen.mTouchArea[0].curDrag.y));
				
				if(ty<=-140 || ty>=140) break;
				
				// Starts the press animation that drawCanvas_Title reads through moveValue 16 and
				// moveParam equal to the row.
				Applet.ChangeMoveTick(-5,16,value,false);
				
				// The first tap on a row only highlights it. A second tap on the same row opens
				// it. Row 5 is never opened here, only highlighted.
				if(value!=5 && menuTap == value){
					if(value>0){
						// Rows 1 to 4 open only when the theme before them has reached its
						// modeEntryMaxnum entry count.
						if(Applet.themaManager.GetData(value-1,0) >= CharacterManager.modeEntryMaxnum[value-1]){
							Applet.themaManager.SetCurThema(value);
							Applet.changeNextScreenPush(4,0,1,0);
						}else{
							//잠긴 테마
							Applet.storeValue = value;
							tempY= TouchScreen.mTouchArea[0].touchDragMove.y;
							Applet.changeNextScreenDirect(41,1,0,6);
						}
					}else{
						Applet.themaManager.SetCurThema(value);
						Applet.changeNextScreenPush(4,0,1,0);
					}					
				}else{
					menuTap = value;
					Sound.SetEf(1);
				}
				// Clears pending keys so the same tap is not handled again as a button press.
				Applet.KeyPressReset();	
			}	
			break;
		}
		
		return true;
	}
	/**
	 * Reports the release as consumed while fading or while TouchScreen.bTouch is set, and not
	 * consumed otherwise.
	 */
	public boolean TouchRelease(int x,int y){ 				//클릭을 뗐을때
		if(runState == 2 || runState == 1 || TouchScreen.bTouch) return true;
		return false;
	}
	/**
	 * Only screen 6 has its own test; on every other screen the y argument comes back unchanged.
	 */
	public int CheckButton( int x,int y ){ 					//버튼 체크
		switch(screenId){
		case 6:
			return Applet.skillBox.CheckButton(x,y);
		}
		return y;
	}
	/**
	 * Rebuilds the touch layout from scratch after initTouch. Each SetButton fills the next slot
	 * via button_count++, so the order of calls fixes slot order. The first argument is the key
	 * group that inputProcess later checks, and the last is the param copied to paramStore. Called
	 * by update once a fade-in finishes.
	 */
	public void TouchSetting(int x,int y){ 					//터치설정
		TouchScreen.initTouch();
		switch(screenId){
		case 6:
			Applet.skillBox.TouchSetting(x,y);
			break;
		case 9 :
			Applet.messageBox.TouchSetting(x, y);
			break;
		case 20:
			Applet.works.TouchSetting(x, y);
			break;//
		case 13:
			Applet.gallery.TouchSetting(x, y);
			break;//
		case 25:
			break;
		// Eleven character indices are laid out with index 9 skipped, giving ten buttons. Index 10
		// takes the y of row 9 ((10-1)*120+110 = 1190), so no visual gap is left.
		// drawCanvas_MainMenu uses the same mapping.
		case 4 : {
			int posx=Graph.lcd_w-55;
			for(int i=0;i<11;i++){
				if(i<9)
					TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,posx,i*120+110,110,110,1,1,0,i);
				else if(i!=9){
					TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,posx,(i-1)*120+110,110,110,1,1,0,i);
				}
			}
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 11,Graph.lcd_cw+175,40,80,80, 1,1,0,0);
			TouchScreen.SetButton_Clr(Graph.lcd_cw+180,120, 2);
			// Five group-13 menu buttons, param 0 to 4, spaced 115 px from x=70, matching the
			// slots drawn in drawCanvas_MainMenu.
			for(int i=0;i<5;i++)
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13,70+i*115,Graph.lcd_h-60,100, 100, 1,1,0,i);
		}break;
		case 10:
			Applet.gameRank.TouchSetting();
			break;
		case 16:
			Applet.rewardBox.TouchSetting(x,y);
			break;
		case 15: 
			Applet.compBox.TouchSetting(x,y);
			break;
		// Two group-10 checkboxes (param 0 and 1) and a group-16 confirm button. Drag area 1
		// scrolls the agreement text, allowed from -32000 up to 0.
		case 30 :{
			int h = Graph.lcd_h-70;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 10,Graph.lcd_cw-270, h-25, 40, 40, 1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 10,Graph.lcd_cw-270, h+20, 40, 40, 1,1,0,1);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,Graph.lcd_cw + 160, h, 280, 80, 1,1,0,0);
			TouchScreen.mTouchArea[1].SetTouchDragArea(1,Graph.lcd_cw,Graph.lcd_h-135,630,1026,1,2,0,0);
			TouchScreen.dragTime = 50;
			TouchScreen.touchArea_count = 2;
			TouchScreen.mTouchArea[1].minmax_height.x = -32000;
			TouchScreen.mTouchArea[1].minmax_height.y = 0;
		}break;
		// Groups 14 and 15 step the help page and group 17 closes it. A drag area is appended to
		// scroll the page image, and inputProcess resets its lower limit on each page change.
		case 8:{
			int h = Graph.lcd_ch+595;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 14,Graph.lcd_cw-200,h, 80, 60, 1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 15,Graph.lcd_cw+200,h, 80, 60, 1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17,Graph.lcd_cw,h, 200, 60, 1,1,0,0);
			
			TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0,Graph.lcd_cw,Graph.lcd_ch-558,680,1125,1,0,0,0);
			TouchScreen.dragTime = 50;
		}break; 
		// Buttons carry params 1 to 5, so here code 5 is the FREE item and code 0 is never
		// produced. The list drag area allows offsets from -720 to 0.
		case 3:{
			for(int i=1;i<=5;i++)
			{
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( 13,Graph.lcd_cw-240+(i-1)*120,Graph.lcd_h-60,100,100,1,1,0,i);
			}
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 11,Graph.lcd_cw+255,40,80,80,1,1,0,0);
			TouchScreen.mTouchArea[0].SetTouchDragArea(0,Graph.lcd_cw,90,Graph.lcd_w,1080,1,0,0,0);
			TouchScreen.dragTime = 50;
			TouchScreen.touchArea_count = 2;
			TouchScreen.mTouchArea[0].minmax_height.x = -720;
			TouchScreen.mTouchArea[0].minmax_height.y = 0;
			// Restores the offset saved before leaving the title, once; tempY is cleared so a
			// fresh visit starts at the top.
			if(tempY!=0){
				TouchScreen.mTouchArea[0].touchDragMove.y=TouchScreen.mTouchArea[0].curDrag.y=tempY;
				tempY = 0;
			}
		}break;
		// Five group-16 buttons whose params 0 to 4 match the ITEM_GAMEMENU codes. A group-14
		// button sits where drawCanvas_GameMenu draws the reward-video button.
		case 5:{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,Graph.lcd_cw,Graph.lcd_ch-130,280,80,1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,Graph.lcd_cw,Graph.lcd_ch-10,280,80,1,1,0,1);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,Graph.lcd_cw-110,Graph.lcd_ch+130,100,80,1,1,0,2);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,Graph.lcd_cw,Graph.lcd_ch+130,100,80,1,1,0,3);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,Graph.lcd_cw+110,Graph.lcd_ch+130,100,80,1,1,0,4);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 14,Graph.lcd_cw,Graph.lcd_ch+245,220,80,1,1,0,0);
		}break; 
		// Rows are 100 px apart from lcd_ch-360. The coupon button is added only under the same
		// check that inputProcess and drawCanvas_Option use. The three group-4 buttons carry
		// params 0 to 2.
		case 7: {
			for(int i=0;i<ITEM_OPTION_MAXNUM;i++){
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( i+5,Graph.lcd_cw+40,Graph.lcd_ch-360+i*100,150, 80, 1,1,0,1);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( i+5,Graph.lcd_cw+190,Graph.lcd_ch-360+i*100,150, 80, 1,1,0,0);
			}
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 1,Graph.lcd_cw-140,Graph.lcd_ch+330,220,90,1,1,0,0);
			if(Applet.netManager.adControl.CheckCouponDialog())
				TouchScreen.mButton[TouchScreen.button_count++].SetButton( 2,Graph.lcd_cw+140,Graph.lcd_ch+330,220,90,1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 4,Graph.lcd_cw-205,Graph.lcd_ch+210,200,80,1,1,0,0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 4,Graph.lcd_cw,Graph.lcd_ch+210,200,80,1,1,0,1);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 4,Graph.lcd_cw+205,Graph.lcd_ch+210,200,80,1,1,0,2);
			TouchScreen.SetButton_Clr(Graph.lcd_cw+260,Graph.lcd_ch+570);
		}break;
		// Any other screen gets one full-screen group-16 button, so a tap anywhere registers as a
		// key. Screens 1 and 2 rely on this to skip ahead.
		default:TouchScreen.mButton[TouchScreen.button_count++].SetButton( 16,0,0,Graph.lcd_w,Graph.lcd_h,0,0,0,0);break;
		}
	}

	//함수 호출 /////////////////////////////////////////////////////////
	public boolean inputProcess(){ 			//입력키를 참조하여 처리한다.
		// With no key pressed nothing is done, and false tells the caller no input was handled.
		if(Applet.keyInput == 0) return false;
		
		// A running script takes all keys. During a fade keys are thrown away, so a transition
		// cannot be interrupted.
		if(Applet.gameScript.scriptMode > 0){
			Applet.gameScript.KeyProcess(Applet.keyInput);
			Applet.KeyPressReset();
			return true;
		}else if(runState == 2 || runState == 1){
			Applet.KeyPressReset();
			return true;
		}
		switch(screenId){
		case 80:
		case 83: 
		case 84: Applet.gameNet.InputProcess(Applet.keyInput); break; 
		case 6:
			Applet.skillBox.inputProcess(Applet.keyInput);
			break;
		case 9:
			Applet.messageBox.InputKey(Applet.keyInput);
			break;
		case 20:
			Applet.works.InputKey(Applet.keyInput);
			break; //작업결과화면
			
		case 10:
			Applet.gameRank.InputProcess(Applet.keyInput);
			break;//
		case 13:
			Applet.gallery.InputKey(Applet.keyInput);
			break;//
		case 15:
			Applet.compBox.InputKey(Applet.keyInput);
			break;
		case 16:
			Applet.rewardBox.InputKey(Applet.keyInput);
			break; 
		// Group 17 closes the options, saving first. The toggle groups that follow form a separate
		// else-if chain, so a close and a toggle could both run in one call.
		case 7:		//환경설정
			if(Applet.KeyPressCheck(17) ){
				TouchScreen.DeleteClrBtn();
				Applet.SaveFile( 0, 0,0);
				Applet.postScreenBack();
				Sound.SetEf(0,0);
			}
			if( Applet.KeyPressCheck(5) ){
				// Volumes are stored as paramStore*4, so on gives 4 and off gives 0. Voice volume
				// follows at half, for example 4 gives 2.
				if(Applet.soundVolume != TouchScreen.paramStore){
					Applet.soundVolume =TouchScreen.paramStore*4;
					ClbSound.setVolume(Applet.soundVolume);
					Applet.voiceVolume = Applet.soundVolume/2;
					Sound.SetEf(1,0);
				}
			} else if( Applet.KeyPressCheck(6) ){
				if(Applet.bgmVolume != TouchScreen.paramStore){
					Applet.bgmVolume =TouchScreen.paramStore*4;
					ClbSound.setVolumeBgm(Applet.bgmVolume);
					// Replays the last sound index on channel 16, if there is one, after the BGM
					// volume changes.
					if(ClbSound.getLastSoundIndex(16)>=0)
						Sound.play(ClbSound.getLastSoundIndex(16), 0, true, 16);
				}	
			} else if( Applet.KeyPressCheck(7) ){
				if(ClbSound.getVibration() != TouchScreen.paramStore){
					// Any non-zero param is stored as 1. VibrationSet(40, 600) is called right
					// after the change.
					ClbSound.setVibration((TouchScreen.paramStore!=0)?1:0);
					ClbSound.VibrationSet(40, 600);
				}
			} else if( Applet.KeyPressCheck(8) ){
				if(Applet.netManager.GetPushRecieve() != TouchScreen.paramStore){
					Applet.ChangeMoveTick(-5,8);
					Applet.netManager.SetPushRecieve((byte) ((TouchScreen.paramStore!=0)?1:0));
				}
			} else if( Applet.KeyPressCheck(1) ){
				Applet.ChangeMoveTick(-5,1);
				Applet.mainApp.SendMail();
			} else if( Applet.KeyPressCheck(2) ){
				if(Applet.netManager.adControl.CheckCouponDialog()){
					Applet.ChangeMoveTick(-5,2);
					Applet.netManager.adControl.ShowCouponDialog();
				}
			} else if( Applet.KeyPressCheck(4) ){
				// Params 0, 1 and 2 open screen 40 with params 8, 9 and 10. Param 2 is honoured
				// only when infoString has more than one character, the same rule that decides
				// whether drawCanvas_Option draws that button.
				if(TouchScreen.paramStore==0){
					Applet.ChangeMoveTick(-5,4,0);
					Applet.changeNextScreenDirect(40,1,0,8);
				}
				else if(TouchScreen.paramStore==1){
					Applet.ChangeMoveTick(-5,4,1);
					Applet.changeNextScreenDirect(40,1,0,9);
				}
				else if(TouchScreen.paramStore==2){
					if(Applet.infoString!=null && Applet.infoString.length()>1){
						Applet.ChangeMoveTick(-5,4,2);
						Applet.changeNextScreenDirect(40,1,0,10);
					}
				}
			}	
			break;
		case 8 :
			if(Applet.KeyPressCheck(17)){
				Applet.postScreenBack();
				Sound.SetEf(2,0);
			}else if(Applet.KeyPressCheck_Ctrl(14) ||
					Applet.KeyPressCheck_Ctrl(15)){
				if(Applet.KeyPressCheck_Ctrl(14))
				{
					// Adding EXPLAIN_PAGE_CNT-1 before the modulus steps back without going
					// negative: 0 becomes 11. Landing on 10 moves on to 9, so page 10 is never
					// shown. changeMenuTap has already recorded menuTap_before, so this later
					// adjustment does not change it.
					changeMenuTap((menuTap+EXPLAIN_PAGE_CNT-1)%EXPLAIN_PAGE_CNT);
					Applet.ChangeMoveTick( -10, 14 );
					if(menuTap == 10)
						menuTap --;
					Applet.TempImageFree( 19 );
					// Frees and reloads the page image with 1<<menuTap as its argument, for
					// example 2048 for page 11.
					Applet.imgTemp[19] = ClbLoader.CreateImage(1408, 1<<menuTap, 0);
				}
				else 
				{
					// Stepping forward skips 10 the other way: 9 goes to 11, and 11 wraps to 0.
					changeMenuTap((menuTap+1)%EXPLAIN_PAGE_CNT);
					Applet.ChangeMoveTick( -10, 15 );
					if(menuTap == 10)
						menuTap ++;
					Applet.TempImageFree( 19 );
					Applet.imgTemp[19] = ClbLoader.CreateImage(1408, 1<<menuTap, 0);
				}
				
				// Sets the scroll limit from the page height, treating anything under 1100 as
				// 1100. Example: a 1500 px page lets the view scroll up to -400. The drag state is
				// then cleared so the new page starts at its top.
				stVector2 arr = TouchScreen.mTouchArea[0].minmax_height;
				int h = myImage.getHeight_Image(Applet.imgTemp[19],menuTap);
				if(h<1100)
					h = 1100;
				arr.x =-(h-1100);
				TouchScreen.mTouchArea[0].minmax_height.y = 0;
				TouchScreen.dragTime = 50;
				
				TouchScreen.mTouchArea[0].curDrag.init();
				TouchScreen.mTouchArea[0].touchDragMove.init();
				TouchScreen.initTouchMove();
			}
			break;
		// Group 17 resumes the game, saves and returns. Group 16 picks among the game-menu codes.
		case 5 :
			if( Applet.KeyPressCheck(17) ){
				GameMain.GameTimerResume();	
				Applet.SaveFile( 0, 0 ,0);
				Applet.postScreenBack();
				Sound.SetEf(2,0);
			}else if( Applet.KeyPressCheck_Ctrl(16) ){
				menuSelect = TouchScreen.paramStore;
				Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore, false);
				switch(menuSelect){
					case ITEM_GAMEMENU_RESUME:
						GameMain.GameTimerResume();
						Applet.SaveFile( 0, 0 ,0);
						Applet.postScreenBack();
						Sound.SetEf(0,0);
						break;
					case ITEM_GAMEMENU_EXIT:
						Applet.changeNextScreenDirect(40,1,0,1);
						break;
					case ITEM_GAMEMENU_SOUND:
						// Toggles effect sound between 0 and 5, based on whether the current
						// volume is above zero.
						Applet.soundVolume = (ClbSound.getVolume()>0.0F)?0:5;					
						ClbSound.setVolume((Applet.soundVolume));
						Sound.SetEf(1,0);
						break;
					case ITEM_GAMEMENU_BGM:
						Applet.bgmVolume = (ClbSound.getVolumeBgm()>0.0F)?0:5;							
						ClbSound.setVolumeBgm((Applet.bgmVolume));
						if(ClbSound.getLastSoundIndex(16)>=0)
							Sound.play(ClbSound.getLastSoundIndex(16), 0, true, 16);
						break;
					case ITEM_GAMEMENU_VIB:
						ClbSound.setVibration((ClbSound.getVibration()==0)?1:0);
						ClbSound.VibrationSet(40, 600);
						break;
					}
			}else if( Applet.KeyPressCheck(14) && Applet.netManager.adControl.CheckAvailRvBtn(1,0,0) ){
				Applet.ChangeMoveTick(-5,14);
				Applet.changeNextScreenDirect(16,1,0,0);
				Applet.KeyPressReset();
				return true;
			}
			break;
		case 4:
			if(Applet.KeyPressCheck(17)){
				Applet.ChangeMoveTick( -5, 17);
				Applet.changeNextScreenPush(3,0,1,0);
			}else if(Applet.KeyPressCheck_Ctrl( 16 ) ) {
				Applet.ChangeMoveTick(-5,16, 0, false);
				if( Applet.gameData[15]!=TouchScreen.paramStore)
				{
					Sound.SetEf(0,0);
					Applet.gameData[15]= (byte)TouchScreen.paramStore;
				}
				else 
				{
					if(  CharacterManager.defaultHeroData.GetMoney() <= 0L ){
						Applet.changeNextScreenDirect(40,1,0,2);
					}
					else
					{
						// The chosen slot becomes the game kind before screen 60 starts the story
						// script.
						GameMain.gameKind =  Applet.gameData[15];
						Applet.changeNextScreenPush(60,0,1,0);
					}
				}
			}			
			else if(Applet.KeyPressCheck_Ctrl( 13 ) ){
				menuSelect = TouchScreen.paramStore;
				Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
				switch(menuSelect){
					case ITEM_MAINMENU_GALLERY:
						Applet.changeNextScreenPush(13,0,1,0,false);
						break;
					case ITEM_MAINMENU_WORKS:
						Applet.changeNextScreenDirect(20,1,0,0);
						break; 
					case ITEM_MAINMENU_MESSAGE:
						Applet.changeNextScreenDirect(9,1,0,0,false);
						break; 
					case ITEM_MAINMENU_OPTION:
						Applet.changeNextScreenDirect(7,1,0,0,false);
						break;
					case ITEM_MAINMENU_HELP:
						Applet.changeNextScreenDirect(8,1,0,0);
						break; 
				}
					
			}else if( Applet.KeyPressCheck(11) ){
				Applet.ChangeMoveTick(-5,11);
				Applet.changeNextScreenDirect(6,1,0,0);
			}
			break;
		case 3 :
			if( Applet.KeyPressCheck(13) ){
				menuSelect = TouchScreen.paramStore;
				Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
				// The scroll offset is saved before any item opens, so TouchSetting can put the
				// list back on return.
				tempY= TouchScreen.mTouchArea[0].touchDragMove.y;
				switch(menuSelect){
					case ITEM_MAINMENU_GALLERY:
						Applet.changeNextScreenPush(13,0,1,0);
						break;
					case ITEM_MAINMENU_WORKS:
						Applet.changeNextScreenDirect(20,1,0,0);
						break;
					case ITEM_MAINMENU_MESSAGE:
						Applet.changeNextScreenDirect(9,1,0,0);
						break;
					case ITEM_MAINMENU_OPTION:
						Applet.changeNextScreenDirect(7,1,0,0);
						break;
					case ITEM_MAINMENU_HELP:
						Applet.changeNextScreenDirect(8,1,0,0);
						break;
					case ITEM_MAINMENU_FREE:
						// The FREE item shows survey ads while survey chips remain, and the
						// offerwall otherwise.
						if(Applet.netManager.adControl.GetServeyChips()>0)
						{
							Applet.netManager.adControl.ShowServeyAds();
						}
						else{
							Applet.netManager.adControl.ShowOfferwall();
						}
						break;
				}
			}else if( Applet.KeyPressCheck(11) ){
				Applet.ChangeMoveTick(-5,11);
				tempY= TouchScreen.mTouchArea[0].touchDragMove.y;
				Applet.changeNextScreenDirect(6,1,0,0);
			}
			break;
		case 30:		//약관 동의
			if( Applet.KeyPressCheck(10) )
			{
				Applet.ChangeMoveTick(-5,10,TouchScreen.paramStore);
				// Each press flips its checkbox between 0 and 1: param 0 flips tempX, param 1
				// flips tempY.
				if(TouchScreen.paramStore==0)
					tempX = (tempX+1)%2;
				else
					tempY = (tempY+1)%2;
			}
			else if( Applet.KeyPressCheck(16) )
			{
				Applet.ChangeMoveTick(-5,16,false);
				// Only with both boxes ticked does confirming record the agreement, via
				// SetCDataIndex(20,1) and SaveFile(2), and move to screen 2. Otherwise both boxes
				// are set to 1 and sound 3 plays, so the next confirm goes through.
				if(tempX>0 && tempY>0)
				{
					Applet.changeNextScreenPush(2,0,1,0);
					Applet.SetCDataIndex( 20, 1);
					Applet.SaveFile( 2, 0,0);
				}
				else
				{
					tempY = 1;
					tempX = 1;
					Sound.SetEf(3);
				}
			}
			break;
		case 1: 
			// On screens 1 and 2, any key after 20 ticks moves on one screen early; update makes
			// the same move on its own after 100 ticks.
			if(tick>20){
				Applet.postScreenChange(2,0,1,0);
			} break;
		case 2: 
			if(tick>20){ 
				Applet.postScreenChange(3,0,1,0);
			}break;
		}
		Applet.KeyPressReset();	
		return true;
	}
	/**
	 * Counters advance first, so the fade timing below still moves forward when no screen-specific
	 * work runs.
	 */
	public void update(){							//갱신
		tick++;
		runState_tick++;
		
		// While a script is active, UpdateScript returns true and nothing else updates, including
		// the fade state.
		if(UpdateScript()) return;
		
		itemChangeTime++;
		if(Applet.gameScript.scriptMode > 0){ 	//스크립트 실행 중
			Applet.gameScript.Run();
			return;
		}else{
			switch(screenId){
			case 15:
				// Each box returns a positive value when it is done, and the canvas then steps
				// back. During fade-out (runState 2) a finished box is not acted on, so no second
				// transition starts mid-fade.
				if(runState != 2 && Applet.compBox.Update()>0)
					Applet.postScreenBackDirect();
				break;
			case 16:
				if(Applet.rewardBox.Update()>0 && runState != 2)
					Applet.postScreenBackDirect();
				break;
			case 2: 	//회사 로고
				if(tick>100)
					Applet.postScreenChange(3,0,1,0);
				break;
			case 13:
				Applet.womanHeart.Update();
				if(runState != 2)
					if( Applet.gallery.Update() > 0 ){
	                     Applet.popCanvasStackAll();
	                     Applet.changeNextScreenDirect(4,0,1,0);
	                     
					}
				break;
			case 6:
				if(Applet.skillBox.bFocus && Applet.skillBox.update() ) Applet.postScreenBackDirect();
				break;
			case 80:
			case 83: 
			case 84: Applet.gameNet.Run(); break;
			case 9:
				if(runState != 2 && Applet.messageBox.Update()>0)
					Applet.postScreenBackDirect();
				break;
			case 20:
				if(runState != 2 && Applet.works.Update() > 0 )
					Applet.postScreenBackDirect();
				break;
			case 10:
				if(Applet.gameRank.Update()>0 && runState != 2)
					Applet.postScreenBackDirect();
				break;
			case 4:
				Applet.womanHeart.Update();
				CharacterManager.charControl.CharControl( Applet.galleryCat);
				break;
			case 1 : if(tick > 100) Applet.postScreenChange(2,0,1,0);
				break; //19금 화면
		} 
		} //갱신 부분 처리
		// Fade-out ends once runState_tick passes pageFadeTick. updateChangeScreen then takes
		// over, and the method returns.
		if(runState == 2)
		{
			if(runState_tick > pageFadeTick){
				Applet.updateChangeScreen();
				return;
			}
		}
		else if(runState == 1)
		{
			// Fade-in ends one tick after pageFadeTick. Only then is the state cleared and the
			// touch layout built, so buttons cannot be pressed while the screen slides in.
			if(runState_tick > pageFadeTick){
				runState = 0;
				Applet.TouchSetting(0,0);
			}
			else if(runState_tick  == pageFadeTick)
			{
				if(screenId==4){

					if(Applet.netManager.adControl.CheckNoticePopup()){
						Applet.netManager.adControl.ShowNoticePopup();
					}
					if(Applet.gameData[13] == 0){
						Applet.gameData[13] = 1;
						Applet.SaveFile(1, 0, 0);
					}
					// progressData encodes theme and cleared stage as theme*10+stage. Example:
					// theme 2 with 3 clears gives 23. The popup (screen 40, param 15) appears only
					// for 1 to 3 clears, and only when the stored value is lower. Saving the new
					// value stops it showing twice for the same progress.
					if(Applet.gameData[25] < 100)
					{
						int cur_thema = Applet.themaManager.GetCurThema();
						int clearStage = Applet.themaManager.GetData(cur_thema,0);
						int progressData = cur_thema*10+clearStage;
						if(clearStage>0 && clearStage<4 && Applet.gameData[25]< progressData){
							Applet.gameData[25] = (byte) progressData;
							Applet.SaveFile(1, 0, 0);
							Applet.changeNextScreenDirect(40,1,0,15,false);
						}
					}
						
				}
			}
		} 
	}
	/**
	 * Screens outside the list below first get the back-buffer image copied to the whole screen as
	 * their background. Listed screens paint their own background or draw over what is already
	 * there.
	 */
	public void paint( CanvasData data ){ 	//화면 그린다.
		if( data.id != 13 && 
			data.id != 20 &&
			data.id != 25 &&
			data.id != 30 &&
			data.id != 80 &&
			data.id != 15 &&
			data.id != 16 &&
			data.id != 83 &&
			data.id != 84 &&
			data.id != 5 &&
			data.id != 6 &&
			data.id != 7 &&
			data.id != 8 &&
			data.id != 9 &&
			data.id != 10)
			Graph.CopyImageFrameBuffer(Graph.lcd_cw,Graph.lcd_ch, 1, 1, 0);// 후면버퍼를 출력한다.
		switch(data.id){
		case 10:		 drawCanvas_Rank(); 		break;
		case 15:
			drawCanvas_CompBox();
			break;
		case 16:
			drawCanvas_RewardBox();
			break;
		case 9:	 drawCanvas_MessageBox(); 	break;
		case 80:
		case 83: 
		case 84:   Applet.gameNet.Draw(); break;
		case 1:	 	 drawCanvas_19Over(); 	break;//19금 화면
		case 2:    drawCanvas_Company();		break;//회사 로고
		case 3:      drawCanvas_Title();		break;
		case 4:       drawCanvas_MainMenu();	break; //기본 메뉴화면
		case 5:       drawCanvas_GameMenu(); 	break; //게임내 메뉴화면
		case 6:		  drawCanvas_ItemShop();	break;
		case 8:	  drawCanvas_Explain();		break;
		case 13:	  drawCanvas_Gallery();		break;
		case 20:	 drawCanvas_Works(); 	break;
		case 60: drawCanvas_StoryModeScript();break;
		case 30:
			drawCanvas_Agree();
			break;
		case 7:    drawCanvas_Option();		break; //환경설정
		case 25:		  drawCanvas_LanguageSel(); break;
		} 
		
		// A running script is drawn after the screen, so it sits on top.
		if( Applet.gameScript.scriptMode > 0 ){
			Applet.gameScript.Draw();
		}
		// The pageFadeTick>0 check guards the divisions below. The listed ids get no black
		// overlay; they slide in by PopupMoveTick offsets instead.
		if(pageFadeTick > 0 && runState_tick <= pageFadeTick)
		{
			switch(data.id){
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 13:
			case 15:
			case 16:
			case 20:
			case 25:
			case 80:
			case 83: 
			case 84:
			break;
			default:
			if(runState == 1){
				// Fade-in alpha drops from ALPHA_MAX in steps of ALPHA_MAX/pageFadeTick. With
				// pageFadeTick 10 it is about half at tick 5. Integer division can leave a small
				// remainder at the last tick. Fade-out runs the same ramp upward.
				PixelOp.set( Applet.gPixelOp, 1, Graph.ALPHA_MAX - (Graph.ALPHA_MAX / pageFadeTick) * runState_tick, -16777216L);						
				Graph.FillRect_Ex(0,0,Graph.lcd_w,Graph.lcd_h,0,0,0,Applet.gPixelOp);				
			}
			else if(runState == 2){
				PixelOp.set( Applet.gPixelOp, 1, (Graph.ALPHA_MAX / pageFadeTick) * runState_tick, -16777216L);						
				Graph.FillRect_Ex(0,0,Graph.lcd_w,Graph.lcd_h,0,0,0,Applet.gPixelOp);				
			}
			}
		} 
	}
	/**
	 * Records the previous choice, plays sound 0 and restarts itemChangeTime.
	 */
	public void changeMenuItem( int value ){
		Sound.SetEf(0,0);
		menuSelect_before = menuSelect;
		menuSelect = value;		
		itemChangeTime = 0;
	}
	public void changeMenuTap( int _menuTap){
		this.menuTap_before = this.menuTap;
		this.menuTap = _menuTap;
	}
	/**
	 * Every state change restarts the fade counter and stateStep.
	 */
	public void changeRunState(int _runState){
		this.runState = _runState;
		runState_tick = 0;
		stateStep = 0;
	}
	/**
	 * Refuses to switch when both Applet.curScreenId and this canvas's screenId already equal the
	 * target. Otherwise it sets the new id, starts a fade-in, runs per-screen setup and, when
	 * animationIndex is positive, loads resources. Returns true in every other case.
	 */
	public boolean screenChange( int nextScreenId ,int animationIndex , int param)
	{			
		if(Applet.curScreenId == nextScreenId && screenId == nextScreenId) return false;		//같이 같은화면으로 이동하려할 경우 
		// Id 10000 frees the current screen's resources. The method then carries on with 10000 as
		// the screen id, which no setup case handles.
		if( nextScreenId == 10000 ) //화면전환시 현재 메모리 해제 
		{
			freeResource(screenId,0);
		}
		
		screenId = nextScreenId;
		changeRunState(1);
		itemChangeTime = 0; 
		
		menuSelect = -1;
		switch(screenId)
		{
		case 9:
			Applet.messageBox.init(1);
			break;
		case 10: Applet.gameRank.Start();break;
		case 6:
			Applet.skillBox.SetCanvas(param);
			break;
		case 2:
			Applet.mainApp.GoogleLogin();
			break;
		case 3:
			menuTap = -1;
			tempY = 0;
			break;
		// Entering screen 4 clears bPlaying and hides the banner. Once the count from
		// GameMain.GetResRillRotCnt passes 10, it is reset to 0 and a full ad is shown.
		case 4:
			Applet.bPlaying = false;
			Applet.netManager.netData.CheckMsgRequestTime();
			Applet.netManager.adControl.HideBannerAd();
			if(GameMain.GetResRillRotCnt() > 10)
			{
				GameMain.SetResRillRotCnt(0);
				Applet.netManager.adControl.ShowFullAd(1,0, 0);
			}
			Applet.SetCurThemaState();
			
			break; //기본 메뉴화면
		case 5:	//게임내 메뉴화면
			// This image goes into temp slot 14, which freeResource releases for screen 5 and
			// drawCanvas_GameMenu draws as the panel and icons.
			Applet.imgTemp[14] = ClbLoader.CreateImage( 4606, 0, 0);
			break;
		case 13: Applet.gallery.init();break;
		case 20:	 Applet.works.init(); break;
		case 15:
			Applet.compBox.init();
			break;
		case 16:
			Applet.rewardBox.init(param);
			break;
		case 7:
			menuTap = 0;
			Applet.infoString = 	Applet.savedGame.GetSavedTimeByShared();
			Applet.imgTemp[ 18 ] = ClbLoader.CreateImage( 4601, 0, 0);
			break;
		case 30:
				tempY = 0;
				tempX = 0;
			break;
		case 8:
			menuTap = 0;
			Applet.imgTemp[ 17] = ClbLoader.CreateImage( 1401, 0, 0);
			Applet.imgTemp[ 19] = ClbLoader.CreateImage( 1408, 0, 0);
			// Same scroll-limit rule as a help page change, here for page 0: the image height
			// below 1100 counts as 1100, and the view may scroll by the excess.
			TouchScreen.mTouchArea[0].minmax_height.x =  -( (myImage.getHeight_Image(Applet.imgTemp[19],0)< 1100 ?1100:myImage.getHeight_Image(Applet.imgTemp[19],0)) -1100);
			break;
		case 60: //스토리 모드시작
			// Theme 0 can divert to intro script 20 (no progress yet, gameData[18] unset) or
			// script 21 (all entries reached, gameData[19] unset). Both return before
			// loadResource. UpdateScript sets those flags when the scripts end, so each plays
			// once.
			if( Applet.themaManager.GetCurThema() == 0)
			{
				if(Applet.themaManager.GetData(0)==0 && Applet.gameData[18]==0)
				{
					Applet.gameScript.Set( 20, 0, 0,0);
					return true;
				}
				else if( 
					Applet.themaManager.GetData(0)>= CharacterManager.modeEntryMaxnum[Applet.themaManager.GetCurThema()]
						&& Applet.gameData[19]==0)
				{
					Applet.gameScript.Set( 21, 0, 0,0);
					return true;
				}
			}
			
			//진행중인 스테이지를 처음상태로 재구성
			if(Applet.themaManager.GetData(Applet.playMode+4)>1){
				Applet.themaManager.SetData(Applet.playMode+4,1);
				Applet.SaveFile(12,Applet.themaManager.GetCurThema(),0);
			}
			
			SetStoryModeScript();
			break;
		}
		if( animationIndex > 0 ){//리소스 로딩
			itemChangeTime = 0;
			loadResource(screenId,param);
		} 
		return true;
	}
	public boolean loadResource(int _screenId_old,int param)	//리소스 로딩
	{
		// The local copy shadows the field, so the switch uses the id passed in.
		int screenId = _screenId_old;
		switch( screenId )
		{
		case 3 :
			Applet.netManager.InitStart_2();
			Applet.MakeBackImage(4, 0,0);
			
			Applet.imgTemp[0] = ClbLoader.CreateImage( 4605 , 0, 0);
			Applet.imgTemp[4] = ClbLoader.CreateImage( 4619 , 0, 0);
			Applet.imgTemp[5] = ClbLoader.CreateImage( 5200 , 65535, 0);
			Applet.imgTemp[6] = ClbLoader.CreateImage( 5201 , 0, 0);
			{
				// Music 60 on channel 16 is started only when that channel is idle or playing
				// something else, so it does not restart between title and main menu.
				if(ClbSound.getPlayState(16)==0 || Sound.getCurPlayingIndex(16)!=60)
					Sound.SetSound(60,0,true,16);
			}
			break; //
		case 2 :

			Applet.netManager.InitStart();
			Applet.imgTemp[0] = ClbLoader.CreateImage( 5400, 15 ,0);
			
			break;
		case 1 :
			Applet.imgTemp[0] = ClbLoader.CreateImage( 5401, 0 ,0);
			break; //19금 화면
		case 4 : 
		{
			if(Applet.netManager.adControl.CheckBannerVisible())
				Applet.netManager.adControl.HideBannerAd();
			Applet.MakeBackImage( 2, 0,0 );
			Applet.imgTemp[ 0] = ClbLoader.CreateImage( 4605 , 0, 0);
			Applet.imgTemp[ 10] = ClbLoader.CreateImage( 4619 , 0, 0);
			Applet.imgTemp[ 1] = ClbLoader.CreateImage( 33 , 65535, 0);
			Applet.imgTemp[ 4] = ClbLoader.CreateImage( 4619 , 0, 0);
			Applet.imgTemp[ 5] = ClbLoader.CreateImage( 1407 , 0, 0);
			Applet.imgTemp[ 6] = ClbLoader.CreateImage( 4203 , 0, 0);
			Applet.imgTemp[ 8 ] = ClbLoader.CreateImage( 4410, 15, 0);
			
			// Loads the current character and its portrait into temp slot 15.
			LoadGalleryCharacterResource(Applet.galleryCat, 15);
			
			if(ClbSound.getPlayState(16)==0 || Sound.getCurPlayingIndex(16)!=60)
				Sound.SetSound(60,0,true,16);
			break;  
		}
		case 30:
			Applet.largyString = ClbLoader.openStringFile(2200, -1, 0, '#');
			break;
		}
		// Each load ends with a System.gc request.
		System.gc();
		return true;
	}
	public boolean freeResource(int _screenId_old , int param)	//리소스 
	{
		int screenId = _screenId_old;
		switch( screenId )
		{
		// Box-driven screens manage their own data, so nothing is freed for them here.
		case 13:
		case 20:
		case 80:
		case 15:
		case 16:
		case 83:
		case 84:
		case 6:
		case 9:
		case 10:
			break; 
		case 5:
			Applet.TempImageFree(13);
			Applet.TempImageFree(14);
			Applet.TempImageFree(15);
			break;
		case 25:
		case 7:
		case 8:
			Applet.TempImageFree(17);
			Applet.TempImageFree(18);
			Applet.TempImageFree(19);
			break;
		// Screens without a case lose every temp image.
		default:
			Applet.TempImageFreeAll();
			break;
		}
		// Screen 4 also drops all character data, and screen 10 frees the rank box.
		if(screenId == 4)
			CharacterManager.FreeDataAllCharacter();
		else if(screenId == 10)
			Applet.gameRank.Free();
		System.gc();
		return true;
	}
	
	void drawCanvas_MessageBox(){
		Applet.messageBox.Paint( );
	}
	void drawCanvas_Rank(){
		Applet.gameRank.Paint();
	}
	void drawCanvas_Gallery(){
		Applet.gallery.Paint( );
	}
	
	/**
	 * Returns true whenever a script mode is active, which makes update skip everything else.
	 * Follow-up work runs only when Run returns a positive value.
	 */
	boolean UpdateScript(){
		if( Applet.gameScript.scriptMode > 0 ){
			if( Applet.gameScript.Run() > 0 ){
				if(Applet.themaManager.GetCurThema() == 0)
				{
					// The end of theme-0 intro 20 saves its seen flag and starts screen 60 again,
					// which then reaches the stage script. The end of intro 21 saves its flag and
					// opens screen 41 with param 7.
					if(Applet.gameScript.script_kind == 20)
					{
						Applet.gameData[18] = 1;
						Applet.SaveFile(1, 0, 0);
						Applet.changeNextScreenPush(60,0,1,0);
						return true;
					}
					else if(Applet.gameScript.script_kind == 21)
					{
						Applet.gameData[19] = 1;
						Applet.SaveFile(1, 0, 0);
						Applet.changeNextScreenDirect(41,1,0,7);
						return true;
					}
				}
				
				if(screenId == 60){
					// State 0 means the stage has not been played: it bumps the counter at
					// playMode+8, saves, and starts screen 50 with the chosen game kind behind a
					// black effect. State 1 means the stage was won, and the mode's upgrade runs.
					int cleared = Applet.themaManager.GetData(Applet.playMode+4);
					if(cleared==0){
						Applet.bSpeechVsPrepare = 0;
						Applet.themaManager.AddData( Applet.playMode+8,1);
						Applet.SaveFile(12, Applet.themaManager.GetCurThema(), 0);
						Applet.changeNextScreenDirect( 50,0,1, GameMain.gameKind );
						Applet.AddEffectList( 0, 0,0, 1, 0xff000000, 0 );
					}else if(cleared==1){
						if(Applet.playMode == 0){
							UpgradeStoryMode();
							// After the story upgrade, remaining entries lead back to screen 4. A
							// theme that has reached its entry count leads to screen 41 with param
							// 7.
							if(Applet.themaManager.GetData(0) < CharacterManager.modeEntryMaxnum[Applet.themaManager.GetCurThema()]){
								Applet.changeNextScreenDirect(4,0,1,0);
								Applet.AddEffectList( 0, 0,0, 1, 0xff000000, 0 );
							}else{
								Applet.changeNextScreenDirect(41,1,0,7);
							}
						}
						else if(Applet.playMode == 1){
							UpgradeInfinityMode();
							Applet.changeNextScreenDirect( 4,0,1,0 );
							Applet.AddEffectList( 0, 0,0, 1, 0xff000000, 0 );
						}
					}
					return true;
				}
			}
			return true;
		} 
		return false;
	}
	
	/**
	 * Only stage states 0 and 1 get a script; any other state returns false without setting one
	 * up.
	 */
	boolean SetStoryModeScript()
	{
		int cleared = Applet.themaManager.GetData(Applet.playMode+4);
		if(cleared != 0 && 
			cleared != 1)
			return false;
		
		int cur_thema = Applet.themaManager.GetCurThema();
		int cur_stage = Applet.themaManager.GetData(cur_thema, Applet.playMode+0 );
		int cur_state = Applet.themaManager.GetData(cur_thema, Applet.playMode+4);
		int enemyIndex;
		// Story mode takes the opponent from the VsCharacter table. Infinity mode cycles through 8
		// characters by stage, for example stage 13 gives 5.
		if(Applet.playMode==0)
			enemyIndex = CharacterManager.VsCharacter[cur_thema][cur_stage];
		else
			enemyIndex = cur_stage%8;
		
		// A fresh stage prepares the opponent. A resumed one reuses pChar_enemy, filling it from
		// enemyChar only if it is null.
		if(Applet.themaManager.GetData(cur_thema,Applet.playMode+4)==0)
		{
			CharacterManager.Prepare(1, cur_thema, enemyIndex, Applet.playMode,cur_stage,Applet.themaManager.GetData(Applet.playMode+4));
			CharacterManager.SetEnemy(cur_thema,enemyIndex);
		}
		else
		{
			if( CharacterManager.pChar_enemy == null)
				CharacterManager.pChar_enemy = CharacterManager.enemyChar[cur_thema][enemyIndex];
			Applet.bSpeechVsPrepare = 0;
		}
		// The opponent index also chooses the background, and the script kind is 0 for story and 1
		// for infinity.
		Applet.gamePlaceBack = enemyIndex;
		if(Applet.playMode==0)
			Applet.gameScript.Set( 0, cur_stage,cur_state,Applet.themaManager.GetData(Applet.playMode+8));
		else Applet.gameScript.Set( 1, enemyIndex,cur_state,Applet.themaManager.GetData(Applet.playMode+8));
		return true;
	}
	
	/**
	 * Raises the strip step of the stage's opponent by one, advances the stage count, clears the
	 * stage state and counter, adds a hero level, then saves and updates the works result.
	 */
	public boolean UpgradeStoryMode(){
		
		/*업그래이드*/
		int thema = Applet.themaManager.GetCurThema();
		int stage = Applet.themaManager.GetData(0);
		
		// Clamps the table index to the last entry. Example: modeEntryMaxnum 8 and stage 9 read
		// entry 7. The stored count still increases from the unclamped value.
		if(stage > (CharacterManager.modeEntryMaxnum[thema]-1)){
			stage = (CharacterManager.modeEntryMaxnum[thema]-1);
		}
		
		byte stageCharacterIndex = CharacterManager.VsCharacter[thema][stage];
		byte stageStep = CharacterManager.vsCharacterStep[thema][stage];
		
		((GameCharInfo_Woman)CharacterManager.enemyChar[thema][stageCharacterIndex].charInfo).SetStripStep((byte)(stageStep+1));
		
		int stageCount = Applet.themaManager.GetData(0);
		
		Applet.themaManager.SetData(  0, stageCount+1);
		Applet.themaManager.SetData(  4, 0);
		Applet.themaManager.SetData(8, 0);
		
		CharacterManager.defaultHeroData.m_Level ++;
				
		Applet.SaveFile( 4, stageCharacterIndex ,thema);
		Applet.SaveFile( 3, 0,0);
		Applet.SaveFile( 12, thema,0);		//현재스테이지 저장
		Applet.works.UpdateResult(0);
		return true;
	}
	
	/**
	 * Sets the defeated character's strip step to the theme maximum and advances the stage while
	 * it is below 23, so it stops at 23. It then clears state and counter, adds a hero level and
	 * saves.
	 */
	public boolean UpgradeInfinityMode(){
		/*업그래이드*/
		int thema = Applet.themaManager.GetCurThema();
		int stage = Applet.themaManager.GetData(1);
		int gameChar = stage%8;
		
		((GameCharInfo_Woman)CharacterManager.enemyChar[thema][gameChar].charInfo).SetStripStep((byte)CharacterManager.STRIP_MAXNUM_NORMAL[thema]);
		
		if(stage< 23)
			Applet.themaManager.SetData( 0x01 , stage+1);
		Applet.themaManager.SetData(  5, 0);
		Applet.themaManager.SetData(9, 0);
		
		CharacterManager.defaultHeroData.m_Level ++;
				
		// Stores completed rounds of 8 characters. Example: stage 17 becomes 18, and 18/8 = 2. The
		// main menu shows this value plus one.
		Applet.themaManager.SetData2byte(12,(short)(Applet.themaManager.GetData(1)/8));
		Applet.SaveFile( 4, gameChar ,thema);
		Applet.SaveFile( 3, 0,0);
		Applet.SaveFile( 12, thema,0);		//현재스테이지 저장
		return true;
	}
	
	/**
	 * Same as the two-argument form, but loads no portrait image.
	 */
	public boolean LoadGalleryCharacterResource(int _galleryCat){
		return LoadGalleryCharacterResource(_galleryCat,-1);
	}
	/**
	 * Only categories 0 to 7 are accepted. All character data is freed first, so just the
	 * character chosen here stays loaded.
	 */
	public boolean LoadGalleryCharacterResource(int _galleryCat ,int _tempIndex){
		if(_galleryCat <0) return false;
		if(_galleryCat >= 8) return false;
		
		CharacterManager.FreeDataAllCharacter();
		
		int cur_thema = Applet.themaManager.GetCurThema();
		int stripPosIndex;
		
		// In theme 4 the pose depends on progress: stripPosIndex is 1 before modeEntryHalf stages
		// and 0 after. Prepare runs only when this character is the current opponent, or when the
		// theme is finished.
		if(cur_thema == 4){
			int stageCount = Applet.themaManager.GetData(cur_thema, 0);
			if(stageCount < CharacterManager.modeEntryMaxnum[cur_thema] ){
				if(CharacterManager.VsCharacter[cur_thema][stageCount] == _galleryCat){
					CharacterManager.Prepare(1, cur_thema, _galleryCat, Applet.playMode,Applet.themaManager.GetData(cur_thema,Applet.playMode+0),Applet.themaManager.GetData(cur_thema,Applet.playMode+4));
				}
				
				if(stageCount<CharacterManager.modeEntryHalf[cur_thema]) 
					stripPosIndex = 1;
				else stripPosIndex = 0;
				CharacterManager.ChangeMotion(1,cur_thema,_galleryCat, stripPosIndex, 0);
			}
			else{
				CharacterManager.Prepare(1, cur_thema, _galleryCat, Applet.playMode,
						Applet.themaManager.GetData(cur_thema,Applet.playMode+0),
						Applet.themaManager.GetData(cur_thema,Applet.playMode+4));
				CharacterManager.ChangeMotion(1, cur_thema, _galleryCat,0, 0);
			}
		}
		else {
			if(Applet.themaManager.GetData(cur_thema,Applet.playMode+0) < CharacterManager.modeEntryMaxnum[cur_thema]){
				if(CharacterManager.VsCharacter[cur_thema][Applet.themaManager.GetData(cur_thema,Applet.playMode+0)] == _galleryCat){
					CharacterManager.Prepare(1, cur_thema, _galleryCat, Applet.playMode,Applet.themaManager.GetData(cur_thema,Applet.playMode+0),Applet.themaManager.GetData(cur_thema,Applet.playMode+4));
				}
			}
			else{
				CharacterManager.Prepare(1, cur_thema, _galleryCat, Applet.playMode,
						Applet.themaManager.GetData(cur_thema,Applet.playMode+0),
						Applet.themaManager.GetData(cur_thema,Applet.playMode+4));
			}
			CharacterManager.ChangeMotion(1,cur_thema,_galleryCat, 0, 0);
		}
		
		CharacterManager.GetGameCharByIndex(1, cur_thema, _galleryCat).draw_state = 0;
		CharacterManager.charControl.ChangeCharFace(_galleryCat,0,0, false);
		
		Applet.galleryCat = _galleryCat;
		// The portrait id is theme*9+1800+category; for example, theme 2 and category 3 give 1821.
		// The previous image in that slot is freed first.
		if(_tempIndex >=0){
			Applet.TempImageFree( _tempIndex );
			Applet.imgTemp[_tempIndex] = ClbLoader.CreateImage(cur_thema*9+1800 + _galleryCat, 0, 0);
		}
		return true;
	}
			
	public void drawCanvas_Explain(){
		// The panel slides horizontally by PopupMoveTick during a fade. The page image is shifted
		// by the drag offset and clipped to the 1125 px window.
		int x = Graph.lcd_cw + Applet.PopupMoveTick(75, pageFadeTick, runState_tick,runState);
		int y = Graph.lcd_ch ;
		
		Graph.SetColor(-16183021);
		Graph.FillRect(x, y, 680, 1140, 1, 1);
		
		Graph.SetClip(x, y-558, 700, 1125, 1, 0);
		Graph.DrawImage(Applet.imgTemp[19], x, y -555+TouchScreen.mTouchArea[0].curDrag.y, 0,menuTap, 0,1,0,0,null);
		TouchScreen.mTouchArea[0].DrawScrollBar(0, 0,1,true,true);
		Graph.ResetClip();
		
		Applet.DrawTitleWindow(x, y, 690, 1260, 1, 1,0,0,-1,Applet.imgTemp[17],null);
		
		Applet.DrawMoveArrow(4, x-200, y+595, 0);
		Applet.DrawMoveArrow(3, x+200, y+595, 0);
		
		//10번 페이지는 건너뛰므로 11번부터는 번호를 그대로 표시
		if(menuTap <= 9) Applet.tempString=(menuTap+1)+" / 11";
		else Applet.tempString=menuTap+" / 11";
		Applet.DrawLargyShadowString(x+200, y+595-1186, 1, 1, -1L, 0L,Applet.tempString);
	}
	void drawCanvas_ItemShop(){			//상점 화면 그린다.
		Applet.skillBox.paint(runState_tick,runState );
	}
	/**
	 * Each row shows two toggle images whose frames depend on whether the setting is zero. The
	 * three save buttons grow while pressed: size is 90 plus twice -move_tick, so move_tick -5
	 * gives 100.
	 */
	public void drawCanvas_Option(){
		
		int x = Graph.lcd_cw ; 
		int y = Graph.lcd_ch-60;
		
		x+=Applet.PopupMoveTick(75, pageFadeTick, runState_tick,runState);
		
		Applet.DrawWoodCommonPopup(x, y+100, 1180, 1, 1, 1);
		
		Applet.DrawTitleBandString(x, y-435, 1, LanguageGlobal.STR_SRC_MAINMENU[3]);
		
		
		int ty = y -300;
		int value;
		for(int i=0;i<ITEM_OPTION_MAXNUM;i++){
			// Effect and BGM are zero or non-zero volumes; vibration and push are 0/1 flags.
			if(i==ITEM_OPTION_SOUND_EFF) value = Applet.soundVolume;
			else if(i==ITEM_OPTION_SOUND_BGM)value = Applet.bgmVolume;
			else if(i==ITEM_OPTION_VIB)value = Sound.getVibration();
			else if(i==ITEM_OPTION_PUSH)value = Applet.netManager.GetPushRecieve();
			else value =0;
				
			Applet.DrawOutlineString( x-170, ty+i*100+5, 1, 1, -7874817L ,-16757375L, LanguageGlobal.STR_SRC_OPTION[i],1+4, 6);
			Graph.DrawImage(Applet.imgTemp[18],x+40, ty + i*100
					,5,	0, 0,1,1,0,null);
			Graph.DrawImage(Applet.imgTemp[18],x+190, ty + i*100
					,5,	0, 0,1,1,0,null);
			
			
			if(value==0){
				Graph.DrawImage(Applet.imgTemp[18],x+40, ty + i*100
						,2,	0, 0,1,1,0,null);
				Graph.DrawImage(Applet.imgTemp[18],x+190, ty + i*100
						,1,	0, 0,1,1,0,null);
			}
			else
			{
				Graph.DrawImage(Applet.imgTemp[18],x+40, ty + i*100
						,0,	0, 0,1,1,0,null);
				Graph.DrawImage(Applet.imgTemp[18],x+190, ty + i*100
						,3,	0, 0,1,1,0,null);
			}
		}
		
		///불러오기 버튼 및 막대
		int size = (Applet.move_tick<0 && Applet.moveValue==4 && Applet.moveParam == 0) ? (90+(-Applet.move_tick<<1)) : 90;
		Graph.DrawImageScale(Applet.imgTemp[18], x-205,y+270,
				4, 0,
				0, 
				size,size,
				1, 1,
				0,0, null);
		
		Applet.DrawOutlineString(x-200,  y+270,1, 1, -16176796L ,-6628097L, LanguageGlobal.STR_SRC_SAVE_GAME[1],0, 4);
		
		size = (Applet.move_tick<0 && Applet.moveValue==4 && Applet.moveParam == 1) ? (90+(-Applet.move_tick<<1)) : 90;
		Graph.DrawImageScale(Applet.imgTemp[18], x,y+270,
				4, 0,
				0, 
				size,size,
				1, 1,
				0,0, null);
		
		Applet.DrawOutlineString(x,  y+270,1, 1, -16176796L ,-6628097L, LanguageGlobal.STR_SRC_SAVE_GAME[2],0, 3);
		
		// The third save button and its timestamp line appear only when infoString has more than
		// one character, matching the input check.
		if(Applet.infoString!=null && Applet.infoString.length()>1){
			Applet.DrawOutlineString(x+290, y+326, 2, 1, -13342054L ,0L, Applet.infoString+" "+LanguageGlobal.STR_SRC_SAVE_GAME[0],0, 2);
			
			size = (Applet.move_tick<0 && Applet.moveValue==4 && Applet.moveParam == 2) ? (90+(-Applet.move_tick<<1)) : 90;
			Graph.DrawImageScale(Applet.imgTemp[18], x+205,y+270,
					4, 0,
					0, 
					size,size,
					1, 1,
					0,0, null);
			
			Applet.DrawOutlineString(x+204,  y+270,1, 1, -16176796L ,-6628097L, LanguageGlobal.STR_SRC_SAVE_GAME[3],0, 3);
		}
		
		y+=390;
		Applet.DrawBtnString(x-140, y, Applet.imgTemp[18], null, 0,4, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_INQUIRY],1, 0,0 ,0, -16176796L,-6628097L,4,2);
        if(Applet.netManager.adControl.CheckCouponDialog()) 
        	Applet.DrawBtnString(x+140, y, Applet.imgTemp[18], null, 0,4, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_COUPON],2, 0,0 ,0, -16176796L,-6628097L,4,2);
		
		Applet.DrawOutlineString(x-270, y+=140, 0, 1, -13342054L ,0L, 
				LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_VERSION]+":"+Applet.mainApp.verName,0);
	}
	void drawCanvas_StoryModeScript(){
		
	}
	void drawCanvas_LanguageSel(){
		
	}
	/**
	 * Theme rows start 230 px below the scroll offset and are 290 px apart, the same geometry
	 * TouchClick tests. tempY, when set, overrides the live drag.
	 */
	void drawCanvas_Title(){ 				//메인 타이틀 화면 그린다.
		int x = Graph.lcd_cw;
		int beforeCanvas = Applet.getActiveCanvasId();
		PixelOp.set( Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, -16777216L );
		int y  = tempY==0?TouchScreen.mTouchArea[0].touchDragMove.y:tempY;
		y+= 230;
		// The lock latches: once any earlier theme falls short of its entry count, that row and
		// every row after it draws dimmed.
		int unlock = 1;	//앞 테마를 모두 깨야 다음 테마가 열린다
		for(int i=0;i<=5;i++)
		{ 
			int moveX = 0;
			if(menuTap==i)
			{
				moveX -= 30;
				Applet.DrawMoveArrow(4, x+270, y, 1);
			}
			// The pressed row is pushed left by four times move_tick, which is negative while the
			// press plays.
			if( (beforeCanvas == 3 || beforeCanvas == 41 ) && Applet.move_tick< 0 && Applet.moveValue == 16 && Applet.moveParam == i )
				moveX+=(Applet.move_tick<<2);
			if(i==5)
				Graph.DrawImage(Applet.imgTemp[6],x+moveX,y
						,0,
						0,0,
						1,1,
						0,null);
			else{ 
				if(i>0)
				{
					if(Applet.themaManager.GetData(i-1,0) < CharacterManager.modeEntryMaxnum[i-1]){
						unlock = 0;
					}
				}
				
				if(unlock == 1)
				{
					Graph.DrawImage(Applet.imgTemp[5],x+moveX,y
							,0,
							i,0,
							1,1,
							0,null);
					Graph.DrawImage(Applet.imgNumber_batChip, x+200+moveX
							, y-120,
							13,0,0,
							1,1,
							0,null);
					Graph.DrawNum(Applet.imgNumber_batChip, x+208+moveX
							, y-120, 0, CharacterManager.themaStageMax[i], 0, 1, -2, false);
					// Shows cleared stages plus one over the theme's stage count.
					Graph.DrawNum(Applet.imgNumber_batChip, x+192+moveX
							, y-120, 0, Applet.themaManager.GetClearStageCnt(i)+1, 2, 1, -2, false);
					
					
				}
				else
				{
					Graph.DrawImage(Applet.imgTemp[5],x+moveX,y
							,0,
							i,0,
							1,1,
							0,Applet.gPixelOp_2);
					
					int cnt = Applet.themaManager.GetData(i-1,0);
					// A locked row gets a progress bar, 5 px per entry, only when the previous
					// theme is partly done.
					if( 0<cnt && cnt<CharacterManager.modeEntryMaxnum[i-1] ){
						Graph.SetColor( -15390144 );
						Graph.FillRect(x-63 +  150  +moveX,y-128 , 126, 10,0 ,1);
						Graph.SetColor( -14686209 );
						Graph.FillRect(x-60 +  150 +moveX,y-128 , cnt *5, 4,0 ,1);
					}
				}
				
				
				y+= 290;
			}
		}
		int moveY = -Applet.PopupMoveTick(12, pageFadeTick, runState_tick,runState);
		y = moveY+40;
		Graph.DrawImage(Applet.imgTemp[4],x,y,0,0,0,1,1,0,null);
		Applet.DrawRoundTextRectHorz(x+280,y, 420, 2, 1,null);
		Applet.DrawNumberSplitUnit(x+60, y, CharacterManager.defaultHeroData.GetMoney(), 1, 1, -1,Applet.imgNumber_batChip,14,15,null);
		Graph.DrawImage(Applet.imgIconGoldChip,x-116 ,38+moveY
				,0,
				0,0,
				1,1,
				0,null);	
		Applet.DrawImageScaleByMoveTick(Applet.img_btnBuyChip,x+254  ,35+moveY
				,0,0,0,
				1,1,0,null,
				(beforeCanvas == 3)?11:-1,0,0,0);

		Applet.DrawOutlineString( x-260,  18+moveY,1, 1, -4923649L ,-15833705L,  LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_STAGE],2, 4);
		// The total is the sum of themaStageMax for the five themes.
		int clearStage = 0;
		for(int i=0;i<5;i++)
		{
			clearStage += CharacterManager.themaStageMax[i];
		}
		Applet.tempString = (Applet.themaManager.GetClearStageCntAll()+1)+"/"+clearStage;
		Applet.DrawOutlineString(  x-260,  52+moveY,1, 1, -4923649L ,-15833705L,  Applet.tempString,2, 5);
		
		
		
		//슬롯
		int h = Graph.lcd_h-60 ;
		moveY = Applet.PopupMoveTick(14, pageFadeTick, runState_tick,runState);
		Graph.DrawImage(Applet.imgTemp[0],x,h+80+moveY 
				,0,
				0,0,
				1,2,
				0,null);
		for(int i=1;i<=5;i++)
		{
			// Slot x positions match the group-13 buttons placed for screen 3.
			int bx = x-240 + (i-1)*120;
			int by;
			if(beforeCanvas == 3 && Applet.move_tick < 0 && Applet.moveValue == 13 && Applet.moveParam == i)
				by = h+Applet.move_tick*2;
			else by = h;
			Graph.DrawImage(Applet.imgBtnFlower,bx, by+moveY
					,0, 0,0,1,1,0,null);
			// The last slot switches to the next icon frame and shows the chip count while survey
			// chips remain.
			if(i==5 && Applet.netManager.adControl.GetServeyChips() >0){

				Graph.DrawImage(Applet.imgIconMainmenu,bx+1, by+moveY-3
				,0, i+1,0,1,1,0,null);
				Applet.DrawNumberSplitUnit(bx, by+moveY+38, Applet.netManager.adControl.GetServeyChips(), 1, 1, -2,Applet.imgNumber_batChip,14,15,null);
			}
			else{
				
				Graph.DrawImage(Applet.imgIconMainmenu,bx+1, by+moveY-3
						,0, i,0,1,1,0,null);
			}
			int cnt = 0;
			// Slot 2 is the message item on both menus, and its badge counts gift, server gift and
			// friend gift entries.
			if(i==2)
			{
				cnt += Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt();
				cnt += Applet.messageBox.friendGift.GetListCnt();
			}
			if( cnt>0)
			{
				Graph.DrawImage( Applet.imgIconRedBall, bx+30,by-45+moveY, 0,0,0, 1, 1,0,null );
				Graph.DrawNum(Applet.imgNumber_Micro
						, bx+30,by-49+moveY,0
						,cnt, 1, 1, -1,false);
			}
			
			
		}
	} 
	
	void drawCanvas_19Over(){ 	//19금 화면 그린다.
		Graph.SetColor(-1);
		Graph.FillRect( 0, 0, Graph.lcd_w,Graph.lcd_h, 0, 0 );
		Graph.DrawImage(Applet.imgTemp[0],Graph.lcd_w-5,5,0,0,0,2,0,0,null);
		Graph.SetColor( -16777216 );
		ClbTextData.SetFont( 4 );
		ClbTextData.DrawMultiLineString( LanguageGlobal.STR_SRC_NET[0], Graph.lcd_cw-250,Graph.lcd_ch, Graph.lcd_cw+250, 10, 0,-1,40,0);
		ClbTextData.SetFont( 3 );						//일반폰트로 지정된(3번) 폰트로 변경
	} 
	void drawCanvas_Company(){ 		//회사 로고 화면 그린다.
		Graph.SetColor(-1);
		Graph.FillRect( 0, 0, Graph.lcd_w,Graph.lcd_h, 0, 0 );
		Graph.DrawImage(Applet.imgTemp[0],Graph.lcd_cw,Graph.lcd_ch,0,0, 0,1,1,0,null);
		// White fades out over the first 20 ticks with alpha (20-tick)*15, so tick 0 gives 300 and
		// tick 19 gives 15. After tick 80 it fades back in, reaching 300 at tick 100, just as
		// update leaves at tick 101.
		if( tick < 20 ){
			PixelOp.set( Applet.gPixelOp,4,(20-tick)*15, -1L );
			Graph.FillRect_Ex(0,0,Graph.lcd_w, Graph.lcd_h,0, 0, 0, Applet.gPixelOp); 
		}else if( tick > 80 ){ 
			PixelOp.set( Applet.gPixelOp,4,(tick-80)*15, -1L );
			Graph.FillRect_Ex(0,0,Graph.lcd_w, Graph.lcd_h,0,  0, 0, Applet.gPixelOp); 
		}
	} 
	
	void drawCanvas_MainMenu(){ 	//메인 화면 그린다.
		int x;
		int y;
		int beforeCanvas = Applet.getActiveCanvasId();
		
		int a = Applet.themaManager.GetCurThema();
		int b = Applet.galleryCat;
		// The figure is looked up through VsCharacter with galleryCat as the index. In theme 4,
		// before modeEntryHalf stages the current stage's opponent is shown instead, and after
		// that galleryCat is used directly.
		int galCat = CharacterManager.VsCharacter[a][b];
		
		if(a==4)
		{
			int stageCount = Applet.themaManager.GetData(0);

			if(stageCount <CharacterManager.modeEntryHalf[a]){
				galCat = CharacterManager.VsCharacter[a][stageCount];
			}else galCat = b;
		}
		int ex = ((GameCharInfo_Woman)CharacterManager.enemyChar[a][galCat].charInfo).GetStripStep();
		
		x = Graph.lcd_cw + CharacterManager.CHARACTER_OFFSET_X[a][Applet.galleryCat] - 60;
		y=Graph.lcd_h+CharacterManager.CHARACTER_OFFSET_Y[a][Applet.galleryCat]+CharacterManager.CHAR_GALLERY_OFFSET_Y[a][Applet.galleryCat]-50;
		if(a ==4)
		{
			// Story mode shows the strip step only while it is below the theme maximum, and 0
			// otherwise. Infinity mode caps it at the maximum.
			if(Applet.playMode == 0)
				CharacterManager.DrawStrip(1, a, galCat ,x,y,CharacterManager.charControl.magnify,
						(ex<CharacterManager.STRIP_MAXNUM_NORMAL[a])?ex:0,false , CharacterManager.STRIP_MAXNUM_NORMAL[a],true, null);
			else CharacterManager.DrawStrip(1, a, galCat ,x,y,CharacterManager.charControl.magnify,
					(ex>=CharacterManager.STRIP_MAXNUM_NORMAL[a])?CharacterManager.STRIP_MAXNUM_NORMAL[a]:ex,false , CharacterManager.STRIP_MAXNUM_NORMAL[a],true, null);
		}
		else
		{

			if(Applet.playMode == 0)
				CharacterManager.DrawStrip(1, a, galCat ,x,y,CharacterManager.charControl.magnify,
					(ex<CharacterManager.STRIP_MAXNUM_NORMAL[a])?ex:0,false , CharacterManager.STRIP_MAXNUM_NORMAL[a],true, null);
			else CharacterManager.DrawStrip(1, a, galCat ,x,y,CharacterManager.charControl.magnify,
					(ex>=CharacterManager.STRIP_MAXNUM_NORMAL[a])?CharacterManager.STRIP_MAXNUM_NORMAL[a]:ex,false , CharacterManager.STRIP_MAXNUM_NORMAL[a],true, null);
		}
		
		
		x=(Graph.lcd_cw);		
		int moveY = -Applet.PopupMoveTick(14,pageFadeTick,runState_tick,runState);
		y = 40+moveY;
		
		Graph.DrawImage(Applet.imgTemp[10],x-105,y
				 ,0, 0,0,1,1,0,null);
		Applet.DrawRoundTextRectHorz(x+200,y, 400, 2, 1,null);
		Applet.DrawNumberSplitUnit(x+60, y, CharacterManager.defaultHeroData.GetMoney(), 1, 1, -1,Applet.imgNumber_batChip,14,15,null);
		
		Graph.DrawImage(Applet.imgIconGoldChip,x-176,38+moveY ,0, 0,0,1,1,0,null);
		Applet.DrawImageScaleByMoveTick(Applet.img_btnBuyChip,x+174  ,35+moveY , 0,0,0,1,1,0,null, (beforeCanvas == 4)?11:-1,0,0,0);
		
		Applet.DrawOutlineString( x-=280,  18+moveY,1, 1, -4923649L ,-15833705L, LanguageGlobal.STR_SRC_ETC_2[LanguageGlobal.STR_ETC_STAGE],2,4);
		Applet.tempString =(Applet.themaManager.GetClearStageCnt(a)+1)+"/"+(CharacterManager.themaStageMax[a]);
		Applet.DrawOutlineString(  x,  52+moveY,1, 1, -4923649L ,-15833705L, Applet.tempString,2,5);
		
		//슬롯
		int h = Graph.lcd_h-60 ;
		moveY = Applet.PopupMoveTick(14,pageFadeTick,runState_tick,runState);
		x=Graph.lcd_cw;
		y= h+90+moveY;
		Graph.DrawImage(Applet.imgTemp[0],x-130,y 
				,0,
				0,0,
				1,2,
				0,null);
		for(int i=0;i<5;i++)
		{
			int bx = i*115 + 70;
			int by;
			if(beforeCanvas == 4 && Applet.move_tick<0 && Applet.moveValue == 13 && Applet.moveParam == i)
				by = Applet.move_tick*2+h;
			else by = h;
			Graph.DrawImage(Applet.imgBtnFlower,bx, by+moveY
					,0, 0,0,1,1,0,null);
			Graph.DrawImage(Applet.imgIconMainmenu,bx+1, by+moveY-3
					,0, i,0,1,1,0,null);
			int cnt = 0;
			if(i==2)
			{
				cnt += Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt();
				cnt += Applet.messageBox.friendGift.GetListCnt();
			}
			if( cnt>0)
			{
				Graph.DrawImage( Applet.imgIconRedBall, bx+30,by-45+moveY, 0,0,0, 1, 1,0,null );
				Graph.DrawNum( Applet.imgNumber_Micro, bx+30, by-49+moveY, 0, cnt, 1, 1, -1,false);
			}
			
			
		}
		
		x=Graph.lcd_w;
		x  += Applet.PopupMoveTick(14,pageFadeTick,runState_tick,runState);

		PixelOp.set(Applet.gPixelOp, 1, 120,0xffff0000);
		Graph.FillRect_Ex( x-105, 0, 120, Graph.lcd_h,0 , 0, 0,Applet.gPixelOp);
		PixelOp.set(Applet.gPixelOp, 1, 120,0x0ff00000);
		Graph.FillRect_Ex( x-105, 0, 3, Graph.lcd_h,0 , 0, 0,Applet.gPixelOp);

		//9번 자리는 비워둔다
		for(int i=0;i<11;i++){ 
			// The selected slot bobs left by ABS(10 - move_tick%20)+15, so it always sits at least
			// 15 px out.
			if(i<9)
				 Applet.DrawImageScaleByMoveTick(Applet.imgTemp[1], x-50-(( i==Applet.gameData[15])?(cons.ABS(10-(Applet.move_tick%20))+15):0 ), i *120 + 110, 0, i,0,1,1,0,null,16,Applet.gameData[15],i,6);
			 
			else if(i!=9)
				 Applet.DrawImageScaleByMoveTick(Applet.imgTemp[1], x-50-(( i==Applet.gameData[15])?(cons.ABS(10-(Applet.move_tick%20))+15):0 ), (i-1) *120 + 110, 0, i,0,1,1,0,null,16,Applet.gameData[15],i,6);
		} 
		// Indices from 9 up map to one row higher, because slot 9 is skipped. Example: slot 10
		// points at y = 9*120+110.
		if(Applet.gameData[15]<9)
			Applet.DrawMoveArrow(4,x-10,Applet.gameData[15] *120+ 110,1);
		else  Applet.DrawMoveArrow(4,x-10,(Applet.gameData[15]-1) *120+ 110,1);
		
		if(Applet.playMode == 1)
		{
			x = 85 -Applet.PopupMoveTick(20, pageFadeTick, runState_tick,runState);
			y = 105;
			Graph.DrawImageScale(Applet.imgYellowRoundBarSm,x,y,0,
					0,0,
					80,80, 1,1,0,0,null);
			// Eight pips, lit up to the current character, sit beside the round number (completed
			// rounds plus one).
			for(int i=0;i<8;i++)
			{
				Graph.DrawImage(Applet.imgTemp[8], x-52+i*15,y+2
				,0, (i>galCat)?0:1,0,1,1,0,null);
			}
			Graph.DrawImage(Applet.imgTemp[5], x-16-54,y+30
					,0, 0,0,0,1,0,null);
			Graph.DrawNum(Applet.imgTemp[6], x+20,y+30, 0, Applet.themaManager.GetData2byte(12)+1, 0, 1, -2, false);
		}
	} 
	
	/**
	 * Button positions match the group-16 and group-14 buttons from TouchSetting. Frame 4 is drawn
	 * over the sound, BGM and vibration icons while each is off.
	 */
	public void drawCanvas_GameMenu(){			//게임 내 메뉴화면 그린다.
		int x;
		int y;
		
		x = Graph.lcd_cw;
		y = Graph.lcd_ch;
		x += Applet.PopupMoveTick(75, pageFadeTick, runState_tick,runState);
		Graph.DrawImage(Applet.imgTemp[14],x, y , 0, 0, 0,1,1,0,null); 
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm,x, y-130, 0, 0,0,1,1,0,null,16,0,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm,x, y-130, 5, 0,0,1,1,0,null,16,0,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm,x, y-10, 0, 0,0,1,1,0,null,16,1,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm,x, y-10, 6, 0,0,1,1,0,null,16,1,Applet.moveParam,0);

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm,x-110, y+=130, 0, 2,0,1,1,0,null,16,2,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick( Applet.imgTemp[14], x-110, y, 2, 0, 0,1, 1,0,null,16,2,Applet.moveParam,0);
		if(ClbSound.getVolume() == 0.0F)
			Applet.DrawImageScaleByMoveTick( Applet.imgTemp[14], x-110, y, 4, 0, 0,1, 1,0,null,16,2,Applet.moveParam,0);

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm,x, y, 0, 2,0,1,1,0,null,16,3,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick( Applet.imgTemp[14], x, y, 1, 0, 0,1, 1,0,null,16,3,Applet.moveParam,0);
		if(ClbSound.getVolumeBgm() == 0.0F)
			Applet.DrawImageScaleByMoveTick( Applet.imgTemp[14], x, y, 4, 0, 0,1, 1,0,null,16,3,Applet.moveParam,0);
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm,x+110, y, 0, 2,0,1,1,0,null,16,4,Applet.moveParam,0);
		Applet.DrawImageScaleByMoveTick( Applet.imgTemp[14], x+110, y, 3, 0, 0,1, 1,0,null,16,4,Applet.moveParam,0);
		if(ClbSound.getVibration() == 0)
			Applet.DrawImageScaleByMoveTick( Applet.imgTemp[14], x+110, y, 4, 0, 0,1, 1,0,null,16,4,Applet.moveParam,0);
		
		if(Applet.netManager.adControl.CheckAvailRvBtn(1,0,0))
			Applet.netManager.adControl.DrawRvBtn(x, Graph.lcd_ch+245, 14, 0, 0, 0, null);
	}
	
    void drawCanvas_Works(){ 	//작업 내용 그리기
        Applet.works.Paint();
    }
    void drawCanvas_CompBox(){
        Applet.compBox.Paint();
    }
    void drawCanvas_RewardBox(){
        Applet.rewardBox.Paint();
    }
		
	/**
	 * Text scrolls with drag area 1, clipped to the same 630×1026 box. The button label asks for
	 * agreement until both tempX and tempY are set.
	 */
	void drawCanvas_Agree( ){
		int x = Graph.lcd_cw + Applet.PopupMoveTick(75, pageFadeTick, runState_tick,runState);
		int y = Graph.lcd_h-10;
		int ty = Graph.lcd_h-1050 + TouchScreen.mTouchArea[1].touchDragMove.y;
		
		Graph.SetColor(-1);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
		Applet.DrawWoodCommonPopup(x, y, 1260, 1, 2, 2);
		Applet.DrawOutlineString(x, y-1200, 1, 1, -1L, -16777216L, "Private Policy and Terms of Service", 2, 4);
		
		//문서 종이
		Graph.SetClip(x, y-125, 630, 1026, 1, 2);
		Graph.SetColor(-1);
		ClbTextData.DrawMultiLineString(Applet.largyString, x-300, ty, x+260, 1200, 0, -1, 0, 0);
		Graph.ResetClip();
		TouchScreen.mTouchArea[1].DrawScrollBar(0, 0, 1, true, true);
		
		int size = 150;
		Graph.DrawImageScale(Applet.imgCheckRect,x-290,y-85,0,
				1,0,
				size,size, 1,1,
				0,0,null);
		Applet.DrawOutlineString(x-260,  y-83,0, 1, -16777216L ,-1L, "I agree to Terms of Service",2, 2);
		Graph.DrawImageScale(Applet.imgCheckRect,x-290,y-40,0,
				1,0,
				size,size, 1,1,
				0,0,null);
		Applet.DrawOutlineString(x-260,  y-38,0, 1, -16777216L ,-1L, "I agree to Private Policy",2, 2);

		if(tempX>0) 
		{
			// A tick grows while its own checkbox or the confirm button is pressed: 150 minus four
			// times move_tick.
			size = (Applet.move_tick<0 && ((Applet.moveValue == 10 && Applet.moveParam==0)||Applet.moveValue == 16) )?(150-(Applet.move_tick<<2)):150;
			Graph.DrawImageScale(Applet.imgCheckRect,x-290,y-70,0,
					0,0,
					size,size, 1,2,
					0,0,null);
		}
		if(tempY>0) 
		{
			size = (Applet.move_tick<0 && ((Applet.moveValue == 10 && Applet.moveParam==1)||Applet.moveValue == 16) )?(150-(Applet.move_tick<<2)):150;
			Graph.DrawImageScale(Applet.imgCheckRect,x-290,y-25,0,
					0,0,
					size,size, 1,2,
					0,0,null);
		}
		if(tempX == 0 || tempY==0)
			Applet.DrawBtnString( x+170, y-60, Applet.imgBtnComm,null,3,0, " I agree to terms",16, 0, 0,0, -1L, -16777216L,3,2);
		else Applet.DrawBtnString( x+170, y-60, Applet.imgBtnComm,null,0,0, "Confirmation",16, 0, 0,0);
	}

}
