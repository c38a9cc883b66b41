/*
 * Declares what GameMain drives in the game it runs: setup and resources by kind, record files by
 * index, the per-frame update and paint, touch and key handling, step and process states, chip
 * amounts and the mission gauge.
 */
package com.ellator.game.maniacas.cdata;

/**
 * What GameMain asks of the game it runs (GameMain.curGame). DrawEffect, DrawTutorial and
 * GameStart have empty defaults, as one game lacks each of them.
 */
public interface GameInterface {
	boolean InitSetting( int kind );
	boolean Initialize( int lastPlay );
	boolean LoadResource( int resKind );
	boolean FreeResource( int resKind );
	boolean SaveFile( int fileIndex, int procIndex, int param );
	boolean LoadFile( int fileIndex, int procIndex, int param );
	boolean DeleteFile( int fileIndex, int index, int param );
	
	void Update();
	void UpdateProcState();
	void Paint();
	default void DrawEffect() { }
	default void DrawTutorial( int x, int y, int layer ) { }
	default void GameStart() { }
	
	void TouchSetting( int moveTick, int touchPress );
	boolean TouchClick( int x, int y );
	boolean TouchDrag( int x, int y );
	boolean TouchRelease( int x, int y );
	int CheckButton( int x, int y );
	boolean InputProcess( int key );
	
	int GetStepState();
	void SetStepState( int state, int runState, int param );
	int GetProcState();
	void ChangeProcState( int index );
	boolean CheckResultState();
	
	/**
	 * Chip amounts are long on every getter, setter and adder, while the mission gauge below stays
	 * int.
	 */
	long GetChipCount_Game();
	void SetChipCount_Game( long val );
	void AddChipCount_Game( long val );
	long GetCurChip_Game();
	void SetCurChip_Game( long val );
	void AddCurChip_Game( long val );
	void ApplyAddChipCount();
	void ApplyBettingUp();
	
	int GetMissionGageCnt_Game();
	int GetMissionGageMaxCnt_Game();
	/**
	 * The gauge count is read back as int but set from a short, so a caller must narrow its value.
	 */
	void SetMissionGageCnt_Game( short cnt );
	void AddMissionGageCnt_Game( int cnt );
}
