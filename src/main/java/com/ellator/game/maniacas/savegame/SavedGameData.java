/*
 * Converts between the game's live state and a versioned JSON save that can be kept in Android
 * SharedPreferences. SetSavedataByGamedata copies global game state, plus per-game records read
 * through ClbRms, into the savedata map. Each entry is a list of numbers keyed by a SAVE_IDX_NAME
 * entry. toString wraps that map as a JSON string inside an outer object with version, time and
 * description. The reverse path parses such text in loadFromJson, which the non-empty constructors
 * call, and ApplyGameBySavedata pushes each list back into the globals and the ClbRms files, then
 * calls Applet.SaveFile and refreshes the screen. Gathering and applying rely on the same element
 * order per key, so the two methods must change together.
 */
package com.ellator.game.maniacas.savegame;

import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.canvas.Canvas_Menu;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.data.CharacterManager;
import com.ellator.game.maniacas.data.GameCharInfo_Woman;
import com.ellator.game.maniacas.game.LanguageGlobal;
import com.ellator.game.maniacas.lib.ClbRms;
import com.ellator.game.maniacas.lib.ClbSound;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedGameData {
	/**
	 * Written as the outer "version" field; loadFromJson throws on any other value, so changing
	 * this makes every earlier save unreadable.
	 */
	private static final String	SERIAL_VERSION = "1.0";
	private static final String TAG = "SavedGame";
	/**
	 * Each index picks a name in SAVE_IDX_NAME and a case in ApplyGameBySavedata; indices 0 to 7
	 * hold global state, and 8 to 18 hold one per-game record each.
	 */
	public static final int SAVE_IDX_OPTION		=	0;
	public static final int SAVE_IDX_GAMEDATA   =	1;
	public static final int SAVE_IDX_CIPHER     =	2;
	public static final int SAVE_IDX_HERO_INFO  =	3;
	public static final int SAVE_IDX_THEMA      =	4;
	public static final int SAVE_IDX_NPC_THEMA  =	5;
	public static final int SAVE_IDX_WORKS      =	6;
	public static final int SAVE_IDX_ADS    	=	7;
	/**
	 * Same value as SAVE_IDX_RILL15, the first per-game index.
	 */
	public static final int SAVE_IDX_PLAY_START =	8;
	/**
	 * First of the eleven per-game indices; both transfer methods subtract it to get 0..10 and add
	 * 13 to reach the ClbRms file slot.
	 */
	public static final int SAVE_IDX_RILL15     =  8;
	public static final int SAVE_IDX_RILL9      =  9;
	public static final int SAVE_IDX_VPOCKER    =  10;
	public static final int SAVE_IDX_BLACKJACK  =  11;
	public static final int SAVE_IDX_BACCARAT   =  12;
	public static final int SAVE_IDX_3POKER     =  13;
	public static final int SAVE_IDX_HOLDEM     =  14;
	public static final int SAVE_IDX_CARIBBEAN  =  15;
	public static final int SAVE_IDX_CRAPS      =  16;
	public static final int SAVE_IDX_ROULETTE   =  17;
	public static final int SAVE_IDX_SICBO      =  18;
	/**
	 * Number of names, so the apply loop runs k from 0 to 18.
	 */
	public static final int SAVE_IDX_MAXNUM     =  19;
	/**
	 * Key strings for savedata and for the JSON text; their order must match the index constants
	 * (19 entries for SAVE_IDX_MAXNUM), and renaming one makes that section of stored saves be
	 * skipped on load.
	 */
	public static String[] SAVE_IDX_NAME = {
			"option","gamedata", "cipher","hero_info","thema","npc_thema",
			"works","ads","Video_Slots", "Pachi_Slot","Video_Poker",
			"Black_Jack","Baccarat","Three_Card_Poker","Texas_Hold’em",
			"Caribbean_Poker","Craps","Roulette","Sic_bo"
	};
	/**
	 * Holds one list per stored section; loadFromJson replaces it on success and zero empties it,
	 * so an empty map means nothing has been loaded or gathered.
	 */
	Map<String, Object> savedata = new HashMap<String, Object>();

	
	// =========================================================================
	// +++++++ 생 성 자 +++++++++++++
	// =========================================================================
	public SavedGameData(){
	}
	/**
	 * The empty default means a missing key gives an empty map rather than an error.
	 */
	public SavedGameData(SharedPreferences sp, String key){
		loadFromJson(sp.getString(key, "") );
	}
	/**
	 * JSON 문자열로부터 자료를 읽어들인다
	 * @param sFile
	 */
	public SavedGameData(String sFile) {
		// A null string leaves the freshly created map empty, the same result as
		// loadFromJson(null).
		if (sFile == null) return;
		loadFromJson( sFile );
	}
	public SavedGameData(byte[] sFile) {
		if (sFile == null) return;
		// Decodes with the platform default charset, the same one toBytes encodes with.
		loadFromJson( new String(sFile) );
	}

	// =========================================================================
	// +++++++ 기본함수 +++++++++++++
	// =========================================================================
	
	/**
	 * JSONstring을 자료로 바꾸기
	 * rules for version 1.0:
	 * 	{
	 * 		"version": "1.0",
	 *		"time": "yyyy/mm/dd hh:mm:ss",
	 *		"data": "..."			// JSON object 를 담은 문자열
	 * 			즉 key-value pairs 형태,
	 *   		key는 SAVE_IDX_NAME 의 이름으로 주어진다.
	 * 			value는 수들로 된 배렬 형태이다.
	 * 	}
	 * @param json
	 */
	public void loadFromJson(String json) {
        // Clears first so that every early return or syntax error leaves an empty map rather than
        // data from an earlier load.
        zero();
        if (json == null) return;
        // Blank input counts as no save: the map stays empty and isZero returns true.
        if (json.trim().equals("")) return;
        try {
            JSONObject saveGameJSON = new JSONObject(json);
            
            // first load and check the version to make sure that we can handle the data format
            String version = saveGameJSON.getString("version");
            // This RuntimeException is not a JSONException, so it lands in the general catch below
            // and reaches the caller wrapped in another RuntimeException.
            if(!version.equals(SERIAL_VERSION)) {
                throw new RuntimeException("Unexpected loot format " + version);
            }
            
            // now load the data
            String data = saveGameJSON.getString("data");
            ObjectMapper om = new ObjectMapper();
            savedata = om.readValue( data,new TypeReference<Map<String, Object>>() { });
            
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "Save data has a syntax error: " + json, e);
        	savedata.clear();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Save data has an invalid number in it: " + json, e);
        }
    }

    /**
     * JSON version of the savedata
     * rules for version 1.0:
     * 	{
     * 		"version": "1.0",
     *		"time": "yyyy/mm/dd hh:mm:ss",
     *		"scription": "saved name",
     *		"data": "..."			// JSON object 를 담은 문자열
     * 			즉 key-value pairs 형태,
     *   		key는 SAVE_IDX_NAME 의 이름으로 주어진다.
     * 			value는 수들로 된 배렬 형태이다.
     * 	}
     * @return JSONstring of savedata
     */
    @Override
    public String toString() {
        try {
        	JSONObject saveGameJSON = new JSONObject();
            ObjectMapper om = new ObjectMapper();
            
        	// loadFromJson requires "version" and "data"; "time" and "scription" are only read by
        	// the GetSaved...ByShared methods for display.
        	saveGameJSON.put("version", SERIAL_VERSION);
            // Local wall-clock time at the moment of serialization, not the time the state was
            // gathered.
            saveGameJSON.put( "time",
					new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(
							new Date(System.currentTimeMillis())));
        	// If Applet.savedGame is null this call throws, and the catch below turns that into a
        	// RuntimeException.
        	saveGameJSON.put( "scription", Applet.savedGame.CurSavedGameDescription() );
            // The map is embedded as a string, not as a nested object, which matches the double
            // parse in loadFromJson.
            String data = om.writeValueAsString( savedata );
            saveGameJSON.put("data", data);
            return saveGameJSON.toString();

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Error converting save data to JSON.", e);
        }
    }
	public byte[] toBytes(){
		String res = toString();
		// Encodes with the platform default charset; the byte[] constructor decodes the same way.
		return res.getBytes();
	}
	
	// =========================================================================
	// +++++++ 저장된자료로부타 gamedata에 적용하기
	// =========================================================================
	public boolean ApplyGameBySavedata(){
		// With nothing loaded there is nothing to apply: the method returns false and changes no
		// state or files.
		if (this.isZero()) return false;
		List<Object> tmparr = null;
		Object obj = null;
		for (int k=0; k<SAVE_IDX_MAXNUM; k++ ){
			// Keys are looked up by name, so sections absent from the save keep their current
			// in-game values.
			obj = savedata.get(SAVE_IDX_NAME[k]);

			// 값이 없다면 다음항목으로
			if (obj==null)  continue;
				
			switch(k)
			{
			case SAVE_IDX_OPTION:
                // Each section has its own try, so a failure part-way through keeps the earlier
                // assignments and the loop moves on to the next key.
                try {
                    tmparr = (List<Object>) obj;
                    if(tmparr == null ||
                            tmparr.size() <= 0) break;
                    // Positions: 0 sound, 1 bgm, 2 vibration, 3 refresh index, in the order
                    // SetSavedataByGamedata writes them.
                    Applet.soundVolume = (Integer) tmparr.get(0);
                    Applet.bgmVolume = (Integer) tmparr.get(1);
                    ClbSound.setVibration( (Integer) tmparr.get(2) );
                    Applet.refreshIndex = (Integer) tmparr.get(3);
                } catch (Exception e) {e.toString();}
                break;
			case SAVE_IDX_GAMEDATA:
                try {
                    tmparr = (List<Object>) obj;
                    // Copies as many entries as the list holds; if the list is longer than the
                    // array, the overflow throws and is swallowed, and the leading entries stay
                    // applied.
                    for(int i=0; i<tmparr.size(); i++){
                        // Values were Byte when saved but come back from Jackson as Integer, hence
                        // the Integer cast followed by narrowing to byte.
                        Applet.gameData[i] = (byte) ((int)( (Integer)tmparr.get(i)) );
                    }
                } catch (Exception e) {e.toString();}
				break;
			case SAVE_IDX_CIPHER:
                try {
                    tmparr = (List<Object>) obj;
                    for(int i=0; i<tmparr.size(); i++){
                        Applet.cData[i] = (byte) ((int)( (Integer)tmparr.get(i)) );
                    }
                } catch (Exception e) {e.toString();}
				break;
			case SAVE_IDX_HERO_INFO:
                try {
                    tmparr = (List<Object>) obj;
                    // Fourteen fixed positions 0..13 mirror the HERO_INFO list built in
                    // SetSavedataByGamedata; the money values may return as Integer or Long
                    // depending on size, and parsing their text handles both.
                    CharacterManager.defaultHeroData.SetMoney(Long.parseLong(tmparr.get(0).toString()));
                    CharacterManager.defaultHeroData.SetRefillMoney(Long.parseLong(tmparr.get(1).toString()));
                    CharacterManager.defaultHeroData.SetStripStep((byte) ((int) ((Integer) tmparr.get(2))));

                    CharacterManager.defaultHeroData.m_win = (Integer) tmparr.get(3);
                    CharacterManager.defaultHeroData.m_loss = (Integer) tmparr.get(4);
                    CharacterManager.defaultHeroData.m_AllInCnt = (short) ((int) (Integer) tmparr.get(5));
                    CharacterManager.defaultHeroData.m_Level = (short) ((int) (Integer) tmparr.get(6));

                    CharacterManager.defaultHeroData.SetGameLevel_Game((Integer) tmparr.get(7));
                    CharacterManager.defaultHeroData.SetExperience_Game((Integer) tmparr.get(8));
                    CharacterManager.defaultHeroData.SetExperMax_Game((Integer) tmparr.get(9));

                    CharacterManager.defaultHeroData.SetExperTotal_Game(Long.parseLong(tmparr.get(10).toString()));
                    CharacterManager.defaultHeroData.SetSceneVisual((byte) ((int) ((Integer) tmparr.get(11))));
                    CharacterManager.defaultHeroData.SetTouchmeCoinCnt((Integer) tmparr.get(12));

                    CharacterManager.defaultHeroData.SetBigBest(Long.parseLong(tmparr.get(13).toString()));
                } catch (Exception e) {e.toString();}
				break;
				
			case SAVE_IDX_THEMA: {	// SAVE_IDX_THEMA
                try {
                    tmparr = (List<Object>) obj;
                    int j, loc = 1;
                    // Entry 0 is the theme count written on save (5); each theme then takes 20
                    // consecutive entries from position 1, so theme 2 reads positions 41 to 60.
                    int sz_i = (Integer) tmparr.get(0);
                    for (int i = 0; i < sz_i; i++) {
                        for (j = 0; j < 20; j++) {
                            Applet.themaManager.themas[i].data[j] = (byte) ((int) ((Integer) tmparr.get(loc++)));
                        }
                    }
                } catch (Exception e) {e.toString();}
				break;
			}
				
			case SAVE_IDX_NPC_THEMA: {
                try {
                    tmparr = (List<Object>) obj;
                    int i, loc = 1;
                    // Entry 0 is the group count (5); each of the 8 characters per group takes 11
                    // consecutive values in the order below, so group 1, character 2 starts at 1 +
                    // (1*8+2)*11 = 111.
                    int privacy_max = (Integer) tmparr.get(0);
                    for (int gridx = 0; gridx < privacy_max; gridx++) {
                        for (i = 0; i < 8; i++) {
                            CharacterManager.enemyChar[gridx][i].charInfo.SetMoney(
                                    Long.parseLong(tmparr.get(loc++).toString()));
                            CharacterManager.enemyChar[gridx][i].charInfo.SetRefillMoney(
                                    Long.parseLong(tmparr.get(loc++).toString()));
                            CharacterManager.enemyChar[gridx][i].charInfo.SetStripStep(
                                    (byte) ((int) ((Integer) tmparr.get(loc++))));

                            CharacterManager.enemyChar[gridx][i].charInfo.m_win =
                                    (Integer) tmparr.get(loc++);
                            CharacterManager.enemyChar[gridx][i].charInfo.m_loss =
                                    (Integer) tmparr.get(loc++);
                            CharacterManager.enemyChar[gridx][i].charInfo.m_AllInCnt =
                                    (short) ((int) ((Integer) tmparr.get(loc++)));
                            CharacterManager.enemyChar[gridx][i].charInfo.m_Level =
                                    (short) ((int) ((Integer) tmparr.get(loc++)));

                            // If a character's info is not a GameCharInfo_Woman the cast throws,
                            // which ends this section with the earlier characters already applied.
                            GameCharInfo_Woman wn = (GameCharInfo_Woman)CharacterManager.enemyChar[gridx][i].charInfo;
                            wn.allin_year = (short) ((int) (Integer) tmparr.get(loc++));
                            wn.allin_month = (byte) ((int) (Integer) tmparr.get(loc++));
                            wn.allin_day = (byte) ((int) (Integer) tmparr.get(loc++));
                            wn.clothState = (byte) ((int) (Integer) tmparr.get(loc++));
                        }
                    }
                } catch (Exception e) {e.toString();}
				break;
			}
				
			case SAVE_IDX_WORKS:	// SAVE_IDX_WORKS
                try {
                    tmparr = (List<Object>) obj;
                    for(int i=0; i<tmparr.size(); i++){
                        // Same copy-by-position as the gamedata section, into the works step
                        // array.
                        Applet.works.worksStep[i] = (byte) ((int)( (Integer)tmparr.get(i)) );
                    }
                } catch (Exception e) {e.toString();}
				break;

            case SAVE_IDX_ADS:
                try {
                    tmparr = (List<Object>) obj;
                    // Entry 0 is the total video reward count and entry 1 the daily count,
                    // matching the order on save.
                    Applet.netManager.adControl.adGame.SetVideoRewardTotalCnt( (Integer)  tmparr.get(0));
                    Applet.netManager.adControl.adGame.SetVideoDayRewardCnt( (Integer)  tmparr.get(1));
                }catch (Exception ex) { ex.toString();}
                break;

            case SAVE_IDX_RILL15:
            case SAVE_IDX_RILL9:
            case SAVE_IDX_VPOCKER:
            case SAVE_IDX_BLACKJACK:
            case SAVE_IDX_BACCARAT:
            case SAVE_IDX_3POKER:
            case SAVE_IDX_HOLDEM:
            case SAVE_IDX_CARIBBEAN:
            case SAVE_IDX_CRAPS:
            case SAVE_IDX_ROULETTE:
            case SAVE_IDX_SICBO:{
                 // Per-game file slots in cons.saveFileName start at 13, and slot = k + 13 - 8, so
                 // Video_Slots (k=8) uses slot 13 and Sic_bo (k=18) uses slot 23.
                 final int FILE_IDX_RILL15 = 13;

                try {
                    // The flag passed here is true, while SetSavedataByGamedata opens the same
                    // slots with false; if open fails, this game's record is skipped without
                    // notice.
                    if (ClbRms.open(cons.saveFileName[ k + FILE_IDX_RILL15 - SAVE_IDX_RILL15 ], true, 30 ) ) {
                        tmparr = (List<Object>) obj;
                        // The file holds no field names, so types and order per game must match
                        // the reads in SetSavedataByGamedata exactly: byte, short, byte, int, long
                        // for Video_Slots, and short, int, long for most tables.
                        switch(k){
                            case SAVE_IDX_RILL15:
                                ClbRms.writeByte((Integer) tmparr.get(0));
                                ClbRms.writeShort((Integer) tmparr.get(1));
                                ClbRms.writeByte((Integer) tmparr.get(2));
                                ClbRms.writeInt((Integer) tmparr.get(3));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(4).toString()) );
                                break;
                            case SAVE_IDX_RILL9:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeByte((Integer) tmparr.get(1));
                                ClbRms.writeInt((Integer) tmparr.get(2));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(3).toString()) );
                                break;
                            case SAVE_IDX_VPOCKER:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                break;
                            case SAVE_IDX_BLACKJACK:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                break;
                            case SAVE_IDX_BACCARAT:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                break;
                            case SAVE_IDX_3POKER:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                break;
                            case SAVE_IDX_HOLDEM:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                break;
                            case SAVE_IDX_CARIBBEAN:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                // Caribbean_Poker is the only game with a second long value.
                                ClbRms.writeLong(Long.parseLong(tmparr.get(3).toString()) );
                                break;
                            case SAVE_IDX_CRAPS:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                break;
                            case SAVE_IDX_ROULETTE:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                break;
                            case SAVE_IDX_SICBO:
                                ClbRms.writeShort((Integer) tmparr.get(0));
                                ClbRms.writeInt((Integer) tmparr.get(1));
                                ClbRms.writeLong(Long.parseLong(tmparr.get(2).toString()) );
                                break;
                        }
                        ClbRms.close();
                    }
                } catch (Exception ex) { ex.toString();}
                break;
            }

			}	// end switch
		}

        // Calls Applet.SaveFile for a fixed set of indices once every section has been tried,
        // whether or not any section failed.
        Applet.SaveFile(0,0,0);
        Applet.SaveFile(1,0,0);
        Applet.SaveFile(2,0,0);
        Applet.SaveFile(5,0,0);
        Applet.SaveFile(13,0,0);
        Applet.SaveFile(10,0,0);
        Applet.SaveFile(7,0,0);
        Applet.SaveFile(8,0,0);
        Applet.SaveFile(11,0,0);
        Applet.SaveFile(9,0,0);
        Applet.SaveFile(3,0,0);

        // Covers i 0..4 and j 0..7, the same 5 by 8 range as the enemy data above, passing j
        // before i.
        for(int i=0; i<5; i++) {
            for (int j = 0; j < 8; j++) {
                Applet.SaveFile(4, j, i);
            }
        }
        for(int j=0; j<5; j++){
            Applet.SaveFile(12,j,0);
        }

        // Runs only after every section and SaveFile call, so it sees the fully applied state.
        Applet.SetCurThemaState();
        // Only when canvas id 4 is on the stack is the background kind reset to -1, the background
        // rebuilt and the gallery resources reloaded.
        if (Applet.isCanvasIdStack(4)){
            Applet.m_BackImage_kind = -1;
            Applet.MakeBackImage(2,0,0);
            ((Canvas_Menu)Applet.canvas_menu).LoadGalleryCharacterResource( Applet.galleryCat, 15 );
        }

        // The toast appears and true is returned even if individual sections were swallowed by
        // their catches.
        Applet.mainApp.DrawToast( LanguageGlobal.STR_SRC_SAVE_GAME[5] );
	
		return true;
	}
	
	// =========================================================================
	// +++++++ gamedata 변수를savedata에 올려놓기
	// =========================================================================
	public boolean SetSavedataByGamedata(){
		// Starts from an empty map so no key from an earlier load carries over into the new
		// snapshot.
		this.zero();
        
        // One ArrayList is reused for every section; each put stores a clone, so the clear() that
        // follows does not empty the stored list. The clone is shallow, which is enough because
        // the elements are immutable boxed numbers.
        List<Object> arr = new ArrayList<>();
        arr.clear();
        arr.add( Integer.valueOf( Applet.soundVolume ) );
        arr.add( Integer.valueOf( Applet.bgmVolume ) );
        arr.add( Integer.valueOf(ClbSound.getVibration()) );
        arr.add( Integer.valueOf( Applet.refreshIndex ));
        savedata.put( SAVE_IDX_NAME[SAVE_IDX_OPTION], (Object) ((ArrayList<Object>)arr).clone() );
        arr.clear();

        // A null or empty array adds nothing, so the stored list is empty and the apply side
        // copies zero entries from it.
        PutArrayInList(arr, Applet.gameData);
        savedata.put( SAVE_IDX_NAME[SAVE_IDX_GAMEDATA], (Object) ((ArrayList<Object>)arr).clone() );
        arr.clear();

        PutArrayInList(arr, Applet.cData);
        savedata.put( SAVE_IDX_NAME[SAVE_IDX_CIPHER], (Object) ((ArrayList<Object>)arr).clone() );
        arr.clear();

        // Positions 0..13 here must match the reads in the HERO_INFO case; multiplying by 1L only
        // widens the value to long.
        arr.add( Long.valueOf(CharacterManager.defaultHeroData.GetMoney()*1L)    );
        arr.add( Long.valueOf(CharacterManager.defaultHeroData.GetRefillMoney()*1L)    );
        arr.add( Byte.valueOf(CharacterManager.defaultHeroData.GetStripStep()));
        arr.add( Integer.valueOf( CharacterManager.defaultHeroData.m_win ));
        arr.add( Integer.valueOf( CharacterManager.defaultHeroData.m_loss ));
        arr.add( Short.valueOf( CharacterManager.defaultHeroData.m_AllInCnt ));
        arr.add( Short.valueOf( CharacterManager.defaultHeroData.m_Level ));
        arr.add( Integer.valueOf( CharacterManager.defaultHeroData.GetGameLevel_Game() ));
        arr.add( Integer.valueOf( CharacterManager.defaultHeroData.GetExperience_Game() ));
        arr.add( Integer.valueOf( CharacterManager.defaultHeroData.GetExperMax_Game() ));
        arr.add( Long.valueOf(CharacterManager.defaultHeroData.GetExperTotal_Game()*1L) );
        arr.add( Byte.valueOf( CharacterManager.defaultHeroData.GetSceneVisual() ) );
        arr.add( Integer.valueOf( CharacterManager.defaultHeroData.GetTouchmeCoinCnt() ) );
        arr.add( Long.valueOf( CharacterManager.defaultHeroData.GetBigBest() ) );
        savedata.put( SAVE_IDX_NAME[SAVE_IDX_HERO_INFO], (Object) ((ArrayList<Object>)arr).clone() );
        arr.clear();

        int i;
        // Count prefix that the THEMA and NPC_THEMA cases read back as entry 0; it must equal the
        // loop bounds here, 5 themes and 5 groups.
        Byte tmpLength = (byte)5;
        arr.add( tmpLength );
        for(i=0; i<5; i++ ){
            // The apply side reads 20 values per theme, so each data array must hold 20 bytes for
            // later positions to line up.
            PutArrayInList(arr, Applet.themaManager.themas[i].data  );
        }
        savedata.put( SAVE_IDX_NAME[SAVE_IDX_THEMA], (Object) ((ArrayList<Object>)arr).clone() );
        arr.clear();

        arr.add( tmpLength );
        // 5 groups of 8 characters with 11 values each gives 440 values after the count, 441
        // entries in all.
        for( i = 0; i<5; i++ ){
            for(int p=0; p<8; p++ ){
                arr.add( Long.valueOf(CharacterManager.enemyChar[i][p].charInfo.GetMoney()*1L)    );
                arr.add( Long.valueOf(CharacterManager.enemyChar[i][p].charInfo.GetRefillMoney()*1L)    );
                arr.add( Byte.valueOf(CharacterManager.enemyChar[i][p].charInfo.GetStripStep()));
                arr.add( Integer.valueOf( CharacterManager.enemyChar[i][p].charInfo.m_win) );
                arr.add( Integer.valueOf( CharacterManager.enemyChar[i][p].charInfo.m_loss) );
                arr.add( Short.valueOf( CharacterManager.enemyChar[i][p].charInfo.m_AllInCnt) );
                arr.add( Short.valueOf( CharacterManager.enemyChar[i][p].charInfo.m_Level) );

                GameCharInfo_Woman wn =(GameCharInfo_Woman)CharacterManager.enemyChar[i][p].charInfo;
                arr.add( Short.valueOf( wn.allin_year) );
                arr.add( Byte.valueOf( wn.allin_month) );
                arr.add( Byte.valueOf( wn.allin_day) );

                arr.add( Byte.valueOf( wn.clothState) );
            }
        }
        savedata.put( SAVE_IDX_NAME[SAVE_IDX_NPC_THEMA], (Object) ((ArrayList<Object>)arr).clone() );
        arr.clear();

        PutArrayInList(arr, Applet.works.worksStep );
        savedata.put( SAVE_IDX_NAME[SAVE_IDX_WORKS], (Object) ((ArrayList<Object>)arr).clone() );
        arr.clear();

        // arr is not cleared after this put; the loop below clears it before filling each file's
        // values.
        arr.add( Integer.valueOf(Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt()) );
        arr.add( Integer.valueOf(Applet.netManager.adControl.adGame.GetVideoDayRewardCnt()) );
        savedata.put( SAVE_IDX_NAME[SAVE_IDX_ADS], (Object) ((ArrayList<Object>)arr).clone() );

        // Uses the same slot offset as ApplyGameBySavedata: i runs 0..10 (15-4 = 11 files),
        // reading slot i+13 into key i+8.
        final int FILE_IDX_RILL15 = 13;
        final int SAVE_MAXSIZE = 30;
        for (i=0; i<15-4; i++ ) {
            // A file that fails to open gets no key, so ApplyGameBySavedata later leaves that
            // game's file untouched.
            if (ClbRms.open(cons.saveFileName[i + FILE_IDX_RILL15], false, SAVE_MAXSIZE)) {
                arr.clear();
                switch(i){
                    // Case labels are the per-game indices minus SAVE_IDX_RILL15, that is 0..10;
                    // each read sequence mirrors the write sequence in ApplyGameBySavedata.
                    case SAVE_IDX_RILL15-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readByte() ) );
                        arr.add( Integer.valueOf(ClbRms.readShort()) );
                        arr.add(Integer.valueOf(ClbRms.readByte()) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add( Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_RILL9-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readByte()) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_VPOCKER-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_BLACKJACK-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_BACCARAT-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_3POKER-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_HOLDEM-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_CARIBBEAN-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_CRAPS-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_ROULETTE-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;
                    case SAVE_IDX_SICBO-SAVE_IDX_RILL15:
                        arr.add(Integer.valueOf(ClbRms.readShort() ) );
                        arr.add( Integer.valueOf(ClbRms.readInt()) );
                        arr.add(Long.valueOf(ClbRms.readLong() *1L)  );
                        break;

                }
                savedata.put(SAVE_IDX_NAME[i + SAVE_IDX_RILL15], (Object) ((ArrayList<Object>) arr).clone());
                ClbRms.close();
            }
        }

		// Always returns true; unreadable files only mean absent keys.
		return true;
	}
	
	// =========================================================================
	// +++++++ 자료더미비우기 +++++++++++++
	// =========================================================================
	public void zero(){
		// Empties the map in place; both loading and gathering call this first.
		savedata.clear();
	}

    public boolean isZero(){
        // True when no section is stored, which makes ApplyGameBySavedata return false without
        // acting.
        return savedata.keySet().size()==0 ? true:false;
    }
    /**
     * Boxes each element and appends it to arr; a null list or a null or empty array adds nothing.
     * The short and int overloads below do the same for their types.
     */
    public void PutArrayInList( List arr, byte[] addData){
        if(arr==null || addData==null || addData.length==0) return;
        for (byte i : addData ) {
            arr.add(Byte.valueOf(i));
        }
    }
    public void PutArrayInList( List arr, short[] addData){
        if(arr==null || addData==null ||addData.length==0) return;
        for (short i : addData ) {
            arr.add( Short.valueOf( i ) );
        }
    }
    public void PutArrayInList( List arr, int[] addData){
        if(arr==null || addData==null ||addData.length==0) return;
        for (int i : addData ) {
            arr.add( Integer.valueOf( i ) );
        }
    }
	
	// =========================================================================
	// ++++++++++ Saved Preferences +++++++++++++++++++
    // =========================================================================
    public boolean SaveSharedPreference(){
        // Mode 0 is MODE_PRIVATE; the preferences file name and the key are both "SavedGame", and
        // the load, delete and check methods below use the same pair.
        return SaveSharedPreference( (SharedPreferences) Applet.mainApp.getSharedPreferences("SavedGame", 0), "SavedGame" );
    }
    public boolean SaveSharedPreference(SharedPreferences sp, String key){
        if (sp==null) return false;
        // Refuses to store fewer than two sections, so an empty or near-empty snapshot never
        // overwrites a stored save.
        if (savedata == null || savedata.size()<2 ) return false;

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, toString());
        // apply() writes in the background, so the toast appears before the write is known to have
        // finished.
        editor.apply();
        Applet.mainApp.DrawToast( LanguageGlobal.STR_SRC_SAVE_GAME[7]  );
        return true;
    }

    public String LoadSharedPreference(){
        return LoadSharedPreference( (SharedPreferences) Applet.mainApp.getSharedPreferences("SavedGame", 0), "SavedGame" );
    }
    public String LoadSharedPreference(SharedPreferences sp, String key){
        if (sp==null) return "";
        return sp.getString(key,"");
    }

    public boolean DeleteSharedPreference(){
        return DeleteSharedPreference( (SharedPreferences) Applet.mainApp.getSharedPreferences("SavedGame", 0), "SavedGame" );
    }
    public boolean DeleteSharedPreference(SharedPreferences sp, String key){
        if (sp==null) return false;
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // commit() writes synchronously, but its result is ignored and true is returned whenever
        // sp is present.
        editor.commit();
        return true;
    }

    public boolean IsSharedPreference(){
        return IsSharedPreference( (SharedPreferences) Applet.mainApp.getSharedPreferences("SavedGame", 0), "SavedGame" );
    }
    public boolean IsSharedPreference(SharedPreferences sp, String key){
        if (sp==null) return false;
        String sSaved = sp.getString(key,"");
        // Any stored string shorter than 2 characters counts as no save.
        return (sSaved==null || sSaved.length()<2 ) ? false : true;
    }
    
    public String GetSavedTimeByShared(){
        String s = LoadSharedPreference();
        if (s==null || s.length() <2) return "";
        try {
            JSONObject saveGameJSON = new JSONObject(s);
            // Reads only the outer object without decoding "data"; a missing "time" field or
            // unparsable text yields an empty string.
            return saveGameJSON.getString("time");
        } catch (JSONException e) {
            return "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
    public String GetSavedScriptionByShared(){
        String s = LoadSharedPreference();
        if (s==null || s.length() <2) return "";
        try {
            JSONObject saveGameJSON = new JSONObject(s);
            // Saves without a "scription" field give an empty string here.
            return saveGameJSON.getString("scription");
        } catch (JSONException e) {
            return "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

}
