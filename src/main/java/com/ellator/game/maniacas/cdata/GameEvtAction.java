package com.ellator.game.maniacas.cdata;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.cons;
import com.ellator.game.maniacas.game.EvtAction;
import com.ellator.game.maniacas.lib.ClbLoader;

/**
 * The queue of in-game events (mission gain, combo, mission success, level-up, big and mega win).
 * It holds the data; evtAction carries the events out.
 */
public class GameEvtAction {
	public EvtAction evtAction = new EvtAction();
	public EvtActionPart[] eventPart = new EvtActionPart[EvtAction.GAME_EVENT_MAXNUM];
	public int eventCnt;
	public boolean bAction;
	
	public GameEvtAction()
	{
		for ( int i = 0 ; i < EvtAction.GAME_EVENT_MAXNUM ; i++ )
			eventPart[i] = new EvtActionPart();
	}
	
	/**
	 * Empties the queue. The banners of the mission success, big and mega win are loaded once.
	 */
	public void init()
	{
		for ( int i = 0 ; i < EvtAction.GAME_EVENT_MAXNUM ; i++ )
		{
			ImgRelease( i );
			eventPart[i].mEventKind = EvtAction.EVEACT_NONE;
			eventPart[i].runState = 0;
		}
		eventCnt = 0;
		bAction = false;
		
		if ( Applet.aniBigwin == null )
		{
			Applet.aniBigwin = ClbLoader.CreateAniContainer( 10400 );
			Applet.aniMegawin = ClbLoader.CreateAniContainer( 10401 );
			Applet.aniMissionSuceess = ClbLoader.CreateAniContainer( 10404 );
		}
	}
	
	public void Set( int user, int kind, int p1, int p2, int p3, int p4, int p5, int p6, int p7 )
	{
		evtAction.Set( this, user, kind, p1, p2, p3, p4, p5, p6, p7 );
	}
	
	public boolean Run()
	{
		return evtAction.Run( this );
	}
	
	public void Draw()
	{
		evtAction.Draw( this );
	}
	
	public boolean InputKey( int key )
	{
		return evtAction.InputKey( this, key );
	}
	
	public void ForceExit()
	{
		evtAction._ForceExit( this );
	}
	
	/**
	 * Every change restarts the part's phase clock mTick.
	 */
	public void ChangeRunState( int index, int state )
	{
		eventPart[index].runState = state;
		eventPart[index].mTick = 0;
		evtAction._ChangeRunState( this, index, state );
	}
	
	public void ImgRelease( int index )
	{
		EvtActionPart part = eventPart[index];
		evtAction._ImgRelease( part );
		cons.SAFE_DELETE_IMAGE( part.ppImg[0] );
		part.ppImg[0] = null;
		part.aniContainer[0] = null;
	}
	
	/**
	 * Takes the part out of the queue; the later parts move up one place and the freed part goes
	 * to the end as an empty one.
	 */
	public void Free( int index )
	{
		if ( index < 0 || index >= eventCnt ) return;
		
		EvtActionPart part = eventPart[index];
		ImgRelease( index );
		part.mEventKind = EvtAction.EVEACT_NONE;
		part.runState = 0;
		
		for ( int i = index ; i < eventCnt-1 ; i++ )
			eventPart[i] = eventPart[i+1];
		eventPart[eventCnt-1] = part;
		
		eventCnt--;
		if ( eventCnt == 0 ) bAction = false;
	}
}
