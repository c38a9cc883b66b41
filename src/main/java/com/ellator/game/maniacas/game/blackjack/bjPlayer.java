/*
 * Models one blackjack seat, either the dealer (player 0) or a player, holding up to two split
 * hands, each with its own state and tick, a fixed pool of nine reusable card objects, a cached
 * score and a bjMoneyManager for bets, winnings and insurance. Callers deal with AddNextCard,
 * which puts the hand into the card-receiving state. Update then advances every card's animation
 * per frame and, once no card is still dropping in, scores the hand through CalcCardValue or
 * CheckCalc. Paint and PaintMoney draw the result from the same arrays, and loops over hands run
 * from 0 through splitCnt inclusive.
 */
package com.ellator.game.maniacas.game.blackjack;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.stVector2;

public class bjPlayer
{
	//player ID
	public int player;              //0:dealer 1~:player
	
	//상테 및 Tick
	private int[] state;            //assignment array size split count
	/**
	 * Per-hand state and frame counter, indexed by split; every ChangeState overload writes both
	 * so a new state starts counting from the given tick.
	 */
	private int[] tick;	            //assignment array size split count
	
	//카드
	public int[] curCardCnt;        //카드 수
	/**
	 * Card slots per hand, filled from index 0 up to curCardCnt; entries past the count are kept
	 * allocated and reused by AddNextCard.
	 */
	public bjCard[][] card;         //bjCard array size split count
	/**
	 * Cached totals written only by CalcCardValue and read back by GetScore, so they are stale
	 * until the hand is recalculated.
	 */
	public int[] cardValue;			//게임 카드 합
	
	/**
	 * Hand that every overload without a split argument works on.
	 */
	public int curSplit;			//현재 split 된 카드 인덱스
	/**
	 * Highest hand index in use, not a count: 0 means one hand, and loops use i <= splitCnt, so 1
	 * covers both hands.
	 */
	public int splitCnt;			//split 개수 (배팅 개수)
	
	/**
	 * Per-hand screen offsets added to the x and y passed to Paint and PaintMoney.
	 */
	public stVector2[] cardPos;     //split 별 카드 위치
	
	//배팅
	public bjMoneyManager[] moneyManager; 

	/**
	 * Hand states kept in state[]: wait is 0, receive is 1, finish is 2 and bust is 3.
	 */
	public static final int STATE_BUST			= 3; //bust
	public static final int STATE_CARD_RECIEVE	= 1; //card recieve
	public static final int STATE_WAIT_KEY_INPUT= 0; //key input wait
	public static final int STATE_FINISH		= 2; //card recieve finish
	
	/**
	 * Horizontal spacing between cards of hand 0; Paint uses 35 instead for hand 1.
	 */
	public static final int CARD_OFFSET_X		= 60;
	/**
	 * Size of each hand's card pool; AddNextCard writes to slot curCardCnt without a bound check,
	 * so a hand must stay below this count.
	 */
	public static final int CARD_DECK_MAXNUM	= 9;
	public static final int CARD_SPLIT_MAXNUM	= 2;
	
	//카드 초기화
	public void initCard()
	{
		// Resets both hands whatever splitCnt is, so a finished split round leaves nothing behind
		// for the next deal.
		for ( int i = 0; i < CARD_SPLIT_MAXNUM; i++ )
		{
			curCardCnt[i] = 0;
			
			// ChangeState also zeroes the hand's tick, so each hand restarts its frame count.
			this.ChangeState( i , STATE_WAIT_KEY_INPUT );
			moneyManager[i].Init();
			// Acts on curSplit only, not on hand i, and runs after that hand's count may already
			// be zero, in which case it changes nothing.
			ChangeCardStateAll( 0 );
		}
		
		// Dropping back to one hand is done last, after the per-hand loop has used curSplit.
		splitCnt = 0;
		curSplit = 0;
		
		initCalcCard();
	}
	
	//카드 값 초기화
	public void initCalcCard()
	{
		// Clears the cached totals of both hands, so GetScore returns 0 until CalcCardValue runs
		// again.
		ClbUtil.memset( cardValue , 0 , 0 , CARD_SPLIT_MAXNUM );
	}
	
	/**
	 * Allocates every array at full split size and all CARD_SPLIT_MAXNUM × CARD_DECK_MAXNUM card
	 * objects up front. Dealing and deleting then only reinitialise or copy existing objects. Card
	 * state 0 is the idle state that neither Update nor Paint acts on.
	 */
	public bjPlayer( int _player )
	{
		//player 지정
		this.player = _player;
		
		//배열 생성
		this.state 			= new int[CARD_SPLIT_MAXNUM];
		this.tick 			= new int[CARD_SPLIT_MAXNUM];
	
		this.curCardCnt 	= new int[CARD_SPLIT_MAXNUM];
		this.card 			= new bjCard[CARD_SPLIT_MAXNUM][];
		this.cardValue 		= new int[CARD_SPLIT_MAXNUM];
		
		this.cardPos 		= new stVector2[CARD_SPLIT_MAXNUM];
		this.moneyManager 	= new bjMoneyManager[CARD_SPLIT_MAXNUM];

		//배열 초기화
		for ( int i = 0; i < CARD_SPLIT_MAXNUM; i++ )
		{ 
			//카드 최대 수를 정해놓고 만듬
			this.card[i] = new bjCard[CARD_DECK_MAXNUM];
			this.cardPos[i] = new stVector2();
			this.moneyManager[i] = new bjMoneyManager();
			
			for ( int j = 0; j < CARD_DECK_MAXNUM; j++ )
			{ 
				this.card[i][j] = new bjCard();
				
				this.card[i][j].ChangeState( 0 );
			}
			
		}
		
	}

	/**
	 * Runs once per frame for each active hand. It advances the hand tick and resolves a finished
	 * deal. It ticks the money animations and steps each card through its timed state machine:
	 * drop-in (1), flip to face-up (3), flip to face-down (5) and fly-out (6). Each lasts more
	 * than 10 frames.
	 */
	public void Update()
	{
		
		for ( int i = 0; i <= this.splitCnt; i++ )
		{
			this.tick[i]++;
			
			//카드 배팅중
			if ( this.state[i] == STATE_CARD_RECIEVE )
			{
				//카드 변화가 모두 끝나면
				if ( GetSameCardState( i , 1 ) == 0 )
				{
					//대기 상태로 변경
					if ( GameMain.gameBlackJack.step == 2 )
					{
						CalcCardValue(i);
						ChangeState( i , STATE_WAIT_KEY_INPUT );
					}
					else
					{
						CheckCalc( i );
					}
				}
				
			}
			
			this.moneyManager[i].Update();
			
			for ( int j = 0; j < this.curCardCnt[i]; j++ )
			{
				
				// A null slot ends the whole Update call, including later hands, not just this
				// hand's loop.
				if ( this.card[i][j] == null )
					return;
	
				this.card[i][j].tick++;
					
					
				switch ( this.card[i][j].state )
				{
				
				// After the drop-in, the show parameter given to AddNextCard decides the resting
				// face: 2 keeps the card face-down, and any other value ends face-up in state 4.
				case 1:
					if ( this.card[i][j].tick > 10 )
					{
						if ( this.card[i][j].stateParam == 2 )
							this.card[i][j].ChangeState( 2 );
						else
							this.card[i][j].ChangeState( 4 );
					}
					break;
					
				case 3:
					if ( this.card[i][j].tick > 10 )
					{
						this.card[i][j].ChangeState( 4 );
					}
					break;
				
				case 5:
					if ( this.card[i][j].tick > 10 )
					{
						this.card[i][j].ChangeState( 2 );
					}
					break;
					
				// A card that has flown out is idled and removed, which shifts the following cards
				// left by one.
				case 6:
					if ( this.card[i][j].tick > 10 )
					{
						this.card[i][j].ChangeState( 0 );
						this.DeleteCard( i , j );
						
						//삭제된 자리에 당겨진 카드를 다음 루프에서 처리
						j--;
						// Stepping j back and continuing makes the card just shifted into slot j
						// get its tick and transition in this same frame instead of being skipped.
						continue;
					}
					break;
				}
				
				//카드 이펙트
				if ( this.card[i][j].eff_tick > 0 )
				{
					this.card[i][j].eff_tick--;
					
					if ( this.card[i][j].eff_tick <= 0 )
						this.card[i][j].ChangeEff( 0 );
				}
				
			}
			
		
		}
		
	}

	
	//현재 split 카드 점수 계산 함수
	public void CheckCalc()
	{
		CheckCalc( curSplit );
	}
	
	/**
	 * Recomputes and caches the hand's total, then chooses its next state. The dealer keeps
	 * drawing below 17, stops on 17 to 21 and busts above 21. A player keeps the turn while at or
	 * under 21 and busts above it. Examples: dealer 16 → wait, dealer 19 → finish, player 22 →
	 * bust, each bust playing sound effect 20.
	 */
	public void CheckCalc( int _splitIdx )
	{
		int cardValue = CalcCardValue(_splitIdx);
		
		if ( player == 0 )
		{
			if ( cardValue < 17 )
			{
				//히트
				ChangeState( _splitIdx  ,STATE_WAIT_KEY_INPUT  );
			}
			else
			{
				if ( cardValue <= 21 )
					ChangeState( _splitIdx , STATE_FINISH );
				else
				{
					Sound.SetEf( 20 , 1 );
					
					ChangeState( _splitIdx , STATE_BUST );
				}
			}
				
		}
		else
		{
			//카드 값이 넘었으면
			if ( cardValue <= 21 )
			{
				ChangeState( _splitIdx  , STATE_WAIT_KEY_INPUT );
			}
			else //카드 넘침
			{
				ChangeState( _splitIdx , STATE_BUST );
				
				Sound.SetEf( 20 , 1 );
			}
		}
	}
	
	/////////////////////////////////////////////////////////////////////
	//State Function
	//////////////////////////////////////////////////////////////////////
	
	public void ChangeState( int _state )
	{
		ChangeState( curSplit , _state );
	}
	
	public void ChangeState( int _split , int _state )
	{
		this.state[_split] = _state;
		this.tick[_split] = 0;
	}
	
	/**
	 * Variant that starts the new state at a chosen tick instead of 0, for callers that need the
	 * state's timing to begin partway.
	 */
	public void ChangeState( int _split , int _state , int _tick )
	{
		this.state[_split] = _state;
		this.tick[_split] = _tick;
	}
	
	public int GetState()
	{
		return this.state[curSplit];
	}
	
	public int GetState( int _splitIdx )
	{
		return this.state[_splitIdx];
	}
	
	public int GetTick()
	{
		return this.tick[curSplit];
	}
	
	public int GetTick( int _splitIdx )
	{
		return this.tick[_splitIdx];
	}
	
	/////////////////////////////////////////////////////////////////////
	//Betting Function
	//////////////////////////////////////////////////////////////////////
	
	public long GetTotalMoney()
	{
		long totalMoney = 0;
		
		for ( int i = 0; i <= splitCnt; i++ )
		{
			//벳팅된 돈 + 획득 수익 + 보험금
			totalMoney += moneyManager[i].GetTotalBetMoney_Game() + this.moneyManager[i].GetTotalGainMoney_Game() 
							+ this.moneyManager[i].GetTotalInsurance_Game();
		}
		
		return totalMoney;
	}
	
	//현재 배팅되어 있는 총 돈을 구함
	public long GetTotalBetMoney()
	{
		long totalMoney = 0;
		
		for ( int i = 0; i <= splitCnt; i++ )
		{
			//벳팅된 돈
			totalMoney += moneyManager[i].GetTotalBetMoney_Game();
		}
		
		return totalMoney;
	}
	
	//현재까지 획득한 총 수익
	public long GetTotalGainMoney()
	{
		long totalMoney = 0;
		
		for ( int i = 0; i <= splitCnt; i++ )
		{
			totalMoney += moneyManager[i].GetTotalGainMoney_Game();
		}
	
		return totalMoney;
	}
	
	//배팅 금액과 획득 금액을 모두 포함한 금액
	public long GetTotalMoneyAllState()
	{
		long totalMoney = 0;
		
		for ( int i = 0; i <= splitCnt; i++ )
		{
			totalMoney += moneyManager[i].GetTotalBetMoney_Game();
			//벳팅된 돈
			for ( int j = 0; j < this.moneyManager[i].betMoneyCnt; j++ )
			{
				totalMoney += this.moneyManager[i].betMoney[j].GetMoney_Game();
			}
		
			totalMoney += moneyManager[i].GetTotalGainMoney_Game();
			totalMoney += moneyManager[i].GetTotalInsurance_Game();
		}
		
		return totalMoney;
	}
	
	//총 배팅된 카운트
	public int GetTotalBetMoneyCount()
	{
		int betCount = 0;
		
		for ( int i = 0; i <= splitCnt; i++ )
		{
			betCount += moneyManager[i].betMoneyCnt;
		}
		
		return betCount;
	}
	
	////////////////////////////////////////////////////
	//Card function
	////////////////////////////////////////////////////
	public int GetTotalCardCount()
	{
		int totalCount = 0;
		
		for ( int i = 0; i <= splitCnt; i++ )
		{
			totalCount += curCardCnt[i];
		}
		
		return totalCount;
	}
	
	public int GetTotalCardCount( int _split )
	{
		return curCardCnt[_split];
	}
	
	//현재 split에 대한 카드 전부 변경함
	public void ChangeCardStateAll( int _changeState )
	{
		for ( int i = 0; i < curCardCnt[curSplit]; i++ )
		{
			if ( card[curSplit][i] == null )
				return;
			
			card[curSplit][i].ChangeState( _changeState );
		}
	}
	
	//현재 split에 대한 카드 변경함
	public void ChangeCardState( int _cardIdx , int _changeState )
	{
		//이상한 값
		if ( _cardIdx >= curCardCnt[curSplit] )
			return;
		
		if ( card[curSplit][_cardIdx] == null )
			return;
		
		card[curSplit][_cardIdx].ChangeState( _changeState );
	}
	
	public void ChangeCardStateAll( int _splitIdx , int _changeState )
	{
		// Only the upper bound is checked; a negative index is not filtered here.
		if ( _splitIdx >= CARD_SPLIT_MAXNUM )
			return;
		
		for ( int i = 0; i < curCardCnt[_splitIdx]; i++ )
		{
			if ( card[_splitIdx][i] == null )
				return;
			
			card[_splitIdx][i].ChangeState( _changeState );
		}
	}
	
	public void ChangeCardState( int _splitIdx , int _cardIdx , int _changeState )
	{
		if ( _splitIdx >= CARD_SPLIT_MAXNUM )
			return;
		
		//이상한 값
		if ( _cardIdx >= curCardCnt[_splitIdx] )
			return;
		
		if ( card[_splitIdx][_cardIdx] == null )
			return;
		
		card[_splitIdx][_cardIdx].ChangeState( _changeState );
	}
	
	//현재 split개수 카드중 같은 상태값을 구함
	public int GetSameCardState( int _cardState )
	{
		return GetSameCardState( curSplit , _cardState );
	}
	
	/**
	 * Compares the raw card state, so passing 1 counts cards still dropping in; Update relies on a
	 * result of 0 to know dealing has finished.
	 */
	public int GetSameCardState( int _splitIdx , int _cardState )
	{
		int count = 0;
		for ( int i = 0; i < curCardCnt[_splitIdx]; i++ )
		{
			if ( _cardState == card[_splitIdx][i].state )
				count++;
		}
		
		return count; 
	}
	
	//현재 split의 카드가 모두 같은 상태컬인것을 구함
	public boolean CheckSameCardStateAll( int _cardState )
	{
		return CheckSameCardStateAll( curSplit , _cardState );
	}
	
	/**
	 * An empty hand returns true, since a count of 0 equals a card count of 0.
	 */
	public boolean CheckSameCardStateAll( int _splitIdx , int _cardState )
	{
		int count = 0;
		for ( int i = 0; i < curCardCnt[_splitIdx]; i++ )
		{
			if ( _cardState == card[_splitIdx][i].state )
				count++;
		}
		
		if ( count == curCardCnt[_splitIdx] )
			return true;
		
		return false; 
	}
	
	//현재 split개수 베팅 중 같은 상태값을 구함
	public int GetSameMoneyState( int _moneyState )
	{
		return GetSameMoneyState( curSplit , _moneyState );
	}
	
	public int GetSameMoneyState( int _splitIdx , int _moneyState )
	{
		int count = 0;
		for ( int i = 0; i < moneyManager[_splitIdx].betMoneyCnt; i++ )
		{
			if ( _moneyState == moneyManager[_splitIdx].betMoney[i].state )
				count++;
		}
		
		return count; 
	}
	
	//현재 split 배팅된 돈이 모두 같은 상태인지 구함
	public boolean CheckBetMoneySameStateAll( int _moneyState )
	{
		return CheckBetMoneySameStateAll( curSplit , _moneyState );
	}
	
	/**
	 * With no bets placed this returns true, because 0 matching equals betMoneyCnt 0.
	 */
	public boolean CheckBetMoneySameStateAll( int _splitIdx , int _moneyState )
	{
		int count = 0;
		for ( int i = 0; i < moneyManager[_splitIdx].betMoneyCnt ; i++ )
		{
			if ( _moneyState == moneyManager[_splitIdx].betMoney[i].state )
				count++;
		}
		
		if ( count == moneyManager[_splitIdx].betMoneyCnt )
			return true;
		
		return false; 
	}
	
	//현재 split 배팅된 돈과 획득 금액이 모두 같은 상태인지 구함
	public boolean CheckMoneySameStateAll( int _moneyState )
	{
		return CheckMoneySameStateAll( curSplit , _moneyState );
	}
	
	/**
	 * Requires every bet plus the gain entry and the insurance entry to match, hence betMoneyCnt +
	 * 2; with 3 bets all 5 must be in the given state.
	 */
	public boolean CheckMoneySameStateAll( int _splitIdx , int _moneyState )
	{
		int count = 0;
		for ( int i = 0; i < moneyManager[_splitIdx].betMoneyCnt ; i++ )
		{
			if ( _moneyState == moneyManager[_splitIdx].betMoney[i].state )
				count++;
		}
		
		if ( moneyManager[_splitIdx].gainMoney.state == _moneyState )
			count++;
		
		if ( moneyManager[_splitIdx].insuranceMoney.state == _moneyState )
			count++;
		
		if ( count == moneyManager[_splitIdx].betMoneyCnt + 2 )
			return true;
		return false; 
	}
	
	//현재 split 배팅된 돈과 획득 금액이 모두 같은 상태인지 구함(모든 split 검사)
	public boolean CheckMoneySameStateAllSplit( int _moneyState )
	{
		int count = 0;
		int checkCount = 0;
		
		for ( int i = 0; i <= splitCnt ; i++ )
		{
			checkCount += moneyManager[i].betMoneyCnt + 1 + 1; //+gainMoney + insuranceMoney
			
			for ( int j = 0; j < moneyManager[i].betMoneyCnt ; j++ )
			{
				if ( _moneyState == this.moneyManager[i].betMoney[j].state )
					count++;
			}
			
			if ( moneyManager[i].gainMoney.state == _moneyState )
				count++;
			
			if ( moneyManager[i].insuranceMoney.state == _moneyState )
				count++;
		}
		
		if ( count == checkCount )
			return true;
		
		return false; 
	}
	
	//Black Jack 체크
	public int CheckBlackJack()
	{
		//split check
		if ( this.splitCnt == 0  && curSplit == 0 )
		{
			//player 가 가지고 있는 카드가 2개 일때
			if ( curCardCnt[curSplit] == 2 )
			{
				// Scores the two cards by table lookup on index % 13, counting any rank at its
				// table value, and returns 1 only for an exact 21.
				if ( Game_BlackJack.cardScoreTable[card[curSplit][0].index%13] + Game_BlackJack.cardScoreTable[card[curSplit][1].index%13] == 21 )
					return 1;
			}
		}
		
		return 0;
	}
	
	//카드 스플릿 체크
	public int CheckSplitEnable()
	{
		return CheckSplitEnable(curSplit);
	}
	
	public int CheckSplitEnable( int _splitIdx )
	{
		// Split is offered only once, from hand 0 with exactly two cards. The two cards need equal
		// table scores, not equal ranks, so two different ranks with the same score also qualify.
		if ( _splitIdx == 0 && curCardCnt[_splitIdx] == 2 && splitCnt == 0 )
		{
			if ( Game_BlackJack.cardScoreTable[card[_splitIdx][0].index%13] == Game_BlackJack.cardScoreTable[card[_splitIdx][1].index%13] )
				return 1;
		}
		
		return 0;
	}
	
	//카드 더블 체크
	public int CheckDoubleEnable()
	{
		return CheckDoubleEnable(curSplit);
	}
	
	public int CheckDoubleEnable( int _splitIdx )
	{
		// Any hand with exactly two cards may double, including a hand produced by a split.
		if ( curCardCnt[_splitIdx] == 2 )
			return 1;
		
		return 0;
	}
	
	//카드 보험 체크
	public int CheckInsuranceEnable()
	{
		return CheckInsuranceEnable(curSplit);
	}
	
	public int CheckInsuranceEnable( int _splitIdx )
	{
		// Tests only the first card of hand 0 for a table score of 11; the second card is not
		// looked at.
		if ( _splitIdx == 0 && curCardCnt[_splitIdx] == 2 )
		{
			if ( Game_BlackJack.cardScoreTable[card[_splitIdx][0].index%13] == 11)
				return 1;
		}
		
		return 0;
	}
	
	/////////////////////////////////////////////////////////////////
	//Calc Function
	/////////////////////////////////////////////////////////////////
	//현재 split 카드 값을 계산
	public int CalcCardValue()
	{
		return CalcCardValue( curSplit );
	}
	
	/**
	 * Adds every card whose index % 13 is not 12 (the rank the code treats as an ace) at its table
	 * score. Each such ace is then added at its full table score, unless doing so, with every
	 * later ace counted as 1, would pass 21; in that case it adds 1. Example, if the ace scored
	 * 11: non-aces 9, first ace 9+11+1=21 so +11 → 20, second ace 20+11+0=31 so +1 → 21. The
	 * result is cached in cardValue.
	 */
	public int CalcCardValue( int _splitIdx )
	{
		int i = 0;
		int aceCnt = 0;
		//A카드 제외하고 계산
		cardValue[_splitIdx] = 0;
		for ( i = 0; i < curCardCnt[_splitIdx] ; i++ )
		{
			if ( card[_splitIdx][i].index%13 != 12 )
				cardValue[_splitIdx] += Game_BlackJack.cardScoreTable[card[_splitIdx][i].index%13];
			else
				aceCnt++;
		}
		
		for ( i = 0; i < curCardCnt[_splitIdx] ; i++ )
		{
			//A카드이면
			if ( card[_splitIdx][i].index%13 == 12 )
			{
				aceCnt--;
				
				//남은 A카드를 1로 더했을 때 A카드 값을 더해 21이 넘으면 1로 처리
				if ( ( cardValue[_splitIdx] + Game_BlackJack.cardScoreTable[card[_splitIdx][i].index%13] + aceCnt ) > 21 )
				{
					cardValue[_splitIdx]++;
				}
				else
				{
					cardValue[_splitIdx] += Game_BlackJack.cardScoreTable[card[_splitIdx][i].index%13];
				}
			}
		}
		
		return cardValue[_splitIdx];
	}
	
	//카드값 계산
	public int CalcCardValueTest( int cards[] , int cardCnt )
	{
		int i = 0;
		int aceCnt = 0;
		
		//A카드 제외하고 계산
		int cardValue = 0;
		for ( i = 0; i < cardCnt ; i++ )
		{
			if ( cards[i]%13 != 12 )
				cardValue += Game_BlackJack.cardScoreTable[cards[i]%13];
			else
				aceCnt++;
		}
		
		for ( i = 0; i < cardCnt ; i++ )
		{
			//A카드이면
			if ( cards[i]%13 == 12 )
			{
				aceCnt--;
				
				//남은 A카드를 1로 더했을 때 A카드 값을 더해 21이 넘으면 1로 처리
				if ( ( Game_BlackJack.cardScoreTable[cards[i]%13] + cardValue + aceCnt ) > 21 )
				{
					cardValue++;
				}
				else
				{
					cardValue += Game_BlackJack.cardScoreTable[cards[i]%13];
				}
			}
		}
		
		return cardValue;
	}
	
	//현재 split에서 카드 값을 가져옴
	public int GetScore()
	{
		return GetScore(curSplit);
	}
	
	/**
	 * Returns the cached total without recalculating; call CalcCardValue or CheckCalc first after
	 * the hand changes.
	 */
	public int GetScore( int _splitIdx )
	{
		return cardValue[_splitIdx];
	}
	
	public void AddNextCard( int _cardIdx )
	{
		AddNextCard( curSplit , _cardIdx );
	}
	
	public void AddNextCard( int _splitIdx , int _cardIdx )
	{
		// Default show parameter 4 makes the card settle face-up after its drop-in animation.
		AddNextCard( _splitIdx , _cardIdx , 4 );
	}
	
	//현재 split 카드 추가
	public void AddNextCard( int _splitIdx , int _cardIdx , int _showState )
	{
		// Reuses the preallocated object in the next free slot; the card starts in drop-in state 1
		// with the show parameter that Update later reads.
		this.card[_splitIdx][curCardCnt[_splitIdx]].init(_cardIdx);
		this.card[_splitIdx][curCardCnt[_splitIdx]].ChangeState( 1 , _showState );
		curCardCnt[_splitIdx]++;
		
		// Puts the hand into receiving state so that Update scores it once every drop-in has
		// finished.
		ChangeState( _splitIdx , STATE_CARD_RECIEVE );
		
		Sound.SetEf( 2 , 2 );
	}
	
	//카드 팝
	public void PopCardAll()
	{
		for ( int i = 0; i <= splitCnt; i++ )
		{
			PopCardSplit( i );
		}
	}
	
	//카드 팝
	public void PopCardSplit( int _splitIdx )
	{
		for ( int i = 0; i < curCardCnt[_splitIdx]; i++ )
		{
			PopCard( _splitIdx , i );
		}
	}
	
	//카드 팝
	public void PopCard( int _cardIdx )
	{
		PopCard( curSplit , _cardIdx );
	}
	
	//앞면이 보이던 카드는 앞면으로, 아니면 뒷면으로 사라짐
	public void PopCard( int _splitIdx , int _cardIdx )
	{
		// Starts the fly-out state 6, recording 4 if the card was face-up and 2 otherwise; Paint
		// draws the face only for 4, and Update removes the card when the animation ends.
		this.card[_splitIdx][_cardIdx].ChangeState( 6 , ( this.card[_splitIdx][_cardIdx].state == 4 ) ? 4 : 2 );
	}

	//카드 삭제
	public void DeleteCardAll()
	{
		for ( int i = 0; i <= splitCnt; i++ )
		{
			DeleteCardSplit( i );
		}
	}

	//카드 삭제
	public void DeleteCardSplit( int _splitIdx )
	{
		// Deletes from the last card backwards, so each removal has nothing after it to shift and
		// every index stays valid.
		for ( int i = curCardCnt[_splitIdx] - 1; i >= 0; i-- )
		{
			DeleteCard( _splitIdx , i );
		}
	}
	
	//카드 삭제
	public void DeleteCard( int _cardIdx )
	{
		DeleteCard( curSplit , _cardIdx );
	}
	
	public void DeleteCard( int _splitIdx , int _cardIdx )
	{
		// Shrinks the count first, then copies each following card one slot left; the old last
		// slot keeps its data but falls outside the count.
		curCardCnt[_splitIdx]--;
		
		for ( int i = _cardIdx; i < curCardCnt[_splitIdx]; i++ )
			this.card[_splitIdx][i].copy( this.card[_splitIdx][i+1] );
	}
	
	///////////////////////////////////////////////////////////////
	//Money Function
	//////////////////////////////////////////////////////////////
	
	//현재 split에 대한 카드 배팅
	public void AddBetMoney( long _money , int _state , int _goState )
	{
		AddBetMoney(  curSplit ,  _money ,  _state ,  _goState );
	}
		
	public void AddBetMoney( int _split , long _money , int _state , int _goState )
	{
		// Hands the bet to the chosen hand's money manager; the state and goState values are
		// passed on unchanged.
		this.moneyManager[_split].AddBetMoney( _money , _state , _goState );
	}
	
	public void AddGainMoney( long _money , int _state , int _goState )
	{
		AddGainMoney( curSplit , _money , _state , _goState );
	}
	
	public void AddGainMoney( int _splitIdx , long _money , int _state , int _goState )
	{
		moneyManager[_splitIdx].AddGainMoney( _money , _state , _goState );
	}
	
	//보험 금액 추가
	public void AddInsuranceMoney( long _money , int _state , int _goState )
	{
		AddInsuranceMoney( curSplit , _money , _state , _goState );
	}
	
	public void AddInsuranceMoney( int _splitIdx , long _money , int _state , int _goState )
	{
		moneyManager[_splitIdx].AddInsuranceMoney( _money , _state , _goState );
	}
	
	
	/////////////////////////////////////////////////////////////
	//Paint Function
	/////////////////////////////////////////////////////////////
	public void PaintMoney( int _x , int _y )
	{
		// One scratch vector is reused for every hand's base position.
		stVector2 tmpPos = new stVector2();
		
		for ( int i = 0; i <= this.splitCnt; i++ )
		{
			tmpPos.x = _x + cardPos[i].x;
			tmpPos.y = _y + cardPos[i].y;
			
			// The second hand's money display is moved 90 pixels left of its card position.
			if ( i == 1 )
				tmpPos.x -= 90;
			
			//게인 머니 애니메이션
			if ( this.moneyManager[i].gainMoney.state == 2 )
			{
				int offset;
				if ( this.moneyManager[i].gainMoney.stateParam == 0 )
					offset = ( this.moneyManager[i].gainMoney.tick  - 20 ) * 3;
				else
					offset = ( 20 - this.moneyManager[i].gainMoney.tick ) * 3;
	
				//알파수치
				PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].gainMoney.tick * 4 , 0xff000000 );
				
				DrawStackMoney( this.moneyManager[i].gainMoney.GetMoney_Game() , (int)( tmpPos.x + 240 ) , (int)( tmpPos.y - 45 + offset ) , Applet.gPixelOp  );
			}
			else if ( this.moneyManager[i].gainMoney.state == 3 )
			{
				int offset;
				if ( this.moneyManager[i].gainMoney.stateParam == 0 )
					offset = -this.moneyManager[i].gainMoney.tick * 3;
				else
					offset = this.moneyManager[i].gainMoney.tick * 3;
					
				//알파수치
				PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].gainMoney.tick * 8  , 0xff000000  );
	
				DrawStackMoney( this.moneyManager[i].gainMoney.GetMoney_Game() , (int)( tmpPos.x+ 240 ) , (int)( tmpPos.y - 45 + offset ) , Applet.gPixelOp );
			}
			
			//배팅금액 애니메이션 
			long totalBetMoney = this.moneyManager[i].GetTotalBetMoney_Game();
			long totalGainMoney = this.moneyManager[i].GetTotalGainMoney_Game();
			
			// Clears the kind of the shared op so the label below does not reuse the fade left by
			// the gain animation, unless a bet or gain update sets it again.
			Applet.gPixelOp.kind = 0;
			
			int addMoneyTick = 100;
			
			// A recent bet update takes priority over a gain update: the value passed on grows by
			// 10 per remaining tick and the label fades by 15 alpha per tick. With no pending
			// update it stays 100.
			if ( this.moneyManager[i].updateBetTick <= 0 && this.moneyManager[i].updateGainTick <= 0 )
			{
				addMoneyTick = 100;
			}
			else 
			{
				if ( this.moneyManager[i].updateBetTick > 0 )
				{
					addMoneyTick = 100 + this.moneyManager[i].updateBetTick * 10;
					
					//알파수치
					PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].updateBetTick * 15 , 0xff000000  );
				}
				else if ( this.moneyManager[i].updateGainTick > 0 )
				{
					addMoneyTick = 100 + this.moneyManager[i].updateGainTick * 10;
	
					//알파수치
					PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].updateGainTick * 15 , 0xff000000 );
				}
				else
					addMoneyTick = 100;
					
			}
	
			//배팅 금액 사각형
			Graph.DrawImage( GameMain.gameBlackJack.img_moneyRect , (int)tmpPos.x , (int)tmpPos.y ,
					0,0,0,0,1 , 0 , null );
			
			Applet.DrawMoneyAndUnit( 
					totalBetMoney + totalGainMoney,
					(int)tmpPos.x + 150 , 
					(int)tmpPos.y, 
					2,
					1,16777215,
					-3 ,
					Applet.imgNumber_chip_middle,
					Applet.imgMoneyUnitChipMiddle,
					100,
					addMoneyTick,
					Applet.gPixelOp );
			
			//총 획득 금액
			DrawStackMoney( totalGainMoney , (int)tmpPos.x + 240 , (int)tmpPos.y - 45 , null );
			
			//총 벳팅된 금액
			DrawStackMoney( totalBetMoney , (int)tmpPos.x + 210 , (int)tmpPos.y , null );
			
			//배팅금 애니메이션 수행
			for ( int j = 0; j < this.moneyManager[i].betMoneyCnt ; j++ )
			{
				// Each single bet animates like the gain entry, but its state-2 offset starts from
				// tick - 30 instead of tick - 20.
				if ( this.moneyManager[i].betMoney[j].state == 2 )
				{
					int offset;
					if ( this.moneyManager[i].betMoney[j].stateParam == 0 )
						offset = ( this.moneyManager[i].betMoney[j].tick  - 30 ) * 3;
					else
						offset = ( 20 - this.moneyManager[i].betMoney[j].tick ) * 3;
		
					//알파수치
					PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].betMoney[j].tick * 4 , 0xff000000 );
						
					DrawStackMoney( this.moneyManager[i].betMoney[j].GetMoney_Game() , (int)( tmpPos.x + 210 ) , (int)( tmpPos.y + offset ) , Applet.gPixelOp );
				}
				else if ( this.moneyManager[i].betMoney[j].state == 3 )
				{
					int offset;
					if ( this.moneyManager[i].betMoney[j].stateParam == 0 )
						offset = -this.moneyManager[i].betMoney[j].tick * 3;
					else
						offset = this.moneyManager[i].betMoney[j].tick * 3;
					
					//알파수치
					PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].betMoney[j].tick * 8  , 0xff000000  );
					
					DrawStackMoney( this.moneyManager[i].betMoney[j].GetMoney_Game() , (int)( tmpPos.x + 210 ) , (int)( tmpPos.y + offset ) , Applet.gPixelOp );
				}
								
			}
			
			//보험 수행
			if ( GameMain.gameBlackJack.CheckInsuranceEnable() )
			{
				if ( GameMain.gameBlackJack.bInusuraceView )
				{
					int x = _x + cardPos[i].x - 410;
					int y = _y + cardPos[i].y - 380;
					
					long insuranceMoney = this.moneyManager[i].GetTotalInsurance_Game();
					
					//보험금 추가 애니메이션
					if ( this.moneyManager[i].updateInsTick > 0 )
					{
						// Adds onto the value already set for the bet or gain update, so
						// simultaneous updates stack.
						addMoneyTick += this.moneyManager[i].updateInsTick * 10;
						
						//알파수치
						PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].updateInsTick * 15 , 0xff000000  );
					}
			
					//배팅 금액 사각형
					Graph.DrawImage( GameMain.gameBlackJack.img_moneyRect , (int)x , (int)y ,
							0,0,0,0,1 , 0 , null );
					
					Applet.DrawMoneyAndUnit( 
							insuranceMoney,
							(int)x + 150 , 
							(int)y, 
							2,
							1,16777215,
							-3 ,
							Applet.imgNumber_chip_middle,
							Applet.imgMoneyUnitChipMiddle,
							100,
							addMoneyTick,
							Applet.gPixelOp );
					
					//총 보험 금액
					DrawStackMoney( insuranceMoney , (int)x + 210 , (int)y , null );
						
					//보험금 애니메이션
					if ( this.moneyManager[i].insuranceMoney.state == 2 )
					{
						int offset;
						if ( this.moneyManager[i].insuranceMoney.stateParam == 0 )
							offset = ( this.moneyManager[i].insuranceMoney.tick  - 30 ) * 3;
						else
							offset = ( 20 - this.moneyManager[i].insuranceMoney.tick ) * 3;
			
						//알파수치
						PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].insuranceMoney.tick * 4 , 0xff000000 );
							
						DrawStackMoney( this.moneyManager[i].insuranceMoney.GetMoney_Game() , (int)( x + 210 ) , (int)( y + offset ) , Applet.gPixelOp );
					}
					else if ( this.moneyManager[i].insuranceMoney.state == 3 )
					{
						int offset;
						if ( this.moneyManager[i].insuranceMoney.stateParam == 0 )
							offset = -this.moneyManager[i].insuranceMoney.tick * 3;
						else
							offset = this.moneyManager[i].insuranceMoney.tick * 3;
						
						//알파수치
						PixelOp.set( Applet.gPixelOp , 1 , Graph.ALPHA_MAX - this.moneyManager[i].insuranceMoney.tick * 8  , 0xff000000  );
						
						DrawStackMoney( this.moneyManager[i].insuranceMoney.GetMoney_Game() , (int)( x + 210 ) , (int)( y + offset ) , Applet.gPixelOp );
					}
				}
				
			}
			
		}
		
	}
	
	/**
	 * Draws an amount as a column of chips using its absolute value; zero draws nothing. It
	 * repeatedly takes the largest of the six denominations (tableBattingCnt[j] scaled by
	 * GetBettingUpMulty) that still fits, drawing chip frame j and rising 7 pixels per chip. For
	 * example, with scaled values 10, 50, 100, … an amount of 160 stacks 100, 50, then 10.
	 */
	public void DrawStackMoney( long _orgMoney , int _x , int _y , PixelOp _op )
	{
		long totalMoney = _orgMoney;
		
		if ( totalMoney == 0 )
			return;
		
		if ( totalMoney < 0 )
			totalMoney *= -1;
		
		int addY = 0;
		//최소 칩 금액 이상이면 큰 칩부터 쌓음
		while ( totalMoney >= GameMain.tableBattingCnt[0] * GameMain.GetBettingUpMulty() )
		{
			// The outer condition guarantees denomination 0 fits, so this loop always finds a chip
			// and the amount strictly decreases.
			for ( int j = 5; j >= 0; j-- )
			{
				if ( totalMoney >= GameMain.tableBattingCnt[j] * GameMain.GetBettingUpMulty() )
				{
					Graph.DrawImage( GameMain.gameBlackJack.img_betChipMiddle , (int)_x , (int)_y - addY ,
							0,j,0,1, 1 , 0 , _op );
					
					addY += 7;
					
					totalMoney -= GameMain.tableBattingCnt[j] * GameMain.GetBettingUpMulty();
					
					break;
				}
				
			}
			
		}
		
		// Any remainder smaller than the smallest chip still shows as one frame-0 chip on top.
		if ( totalMoney > 0 )
		{
			Graph.DrawImage( GameMain.gameBlackJack.img_betChipMiddle , (int)_x , (int)_y - addY ,
					0,0,0,1, 1 , 0 , _op );
		}
		
	}
	
	
	//현재 index에해당하는 그림을 그려줌
	public void Paint( int _x , int _y)
	{
		int x,y;
		
		for ( int i = 0; i <= this.splitCnt; i++ )
		{
			for ( int j = 0; j < this.curCardCnt[i]; j++ )
			{
				bjCard tmpCard = card[i][j];
				
				if ( tmpCard != null )
				{
					// Example: the third card (j = 2) of hand 0 sits 120 pixels right of the hand
					// origin; in hand 1 it sits 70.
					x = (int)( _x + cardPos[i].x ) + ( i == 0 ? CARD_OFFSET_X : 35  ) * j ;
					y = (int)( _y + cardPos[i].y );
					
					switch ( tmpCard.state )
					{
					case 1:
					{
						//위에서 내려오며 나타나는 카드
						PixelOp.set( Applet.gPixelOp , 1 , tmpCard.tick * 30 , 0xff000000 );
						
						// 53 is the same sprite cell (column 1, row 4) that state 2 draws as the
						// back, so a card that will settle face-down drops in showing its back.
						int cardIdx = 53;
						if ( tmpCard.stateParam == 4 )
							cardIdx = tmpCard.index;
						
						Graph.DrawImage( GameMain.gameBlackJack.img_cardShadow , 
								(int)x , 
								(int)y-( ( 10 - tmpCard.tick) *10 ) ,
								0,0,0,1,1 , 0 , Applet.gPixelOp );
						
						Graph.DrawImagePart( GameMain.gameBlackJack.img_card , 
								(int)x , 
								(int)y-( ( 10 - tmpCard.tick) *10 ) ,
								136 ,200 , 
								( cardIdx % 13 ) * 136 ,
								( cardIdx / 13 ) * 200,
								0,0,0,1,1 , 0 , Applet.gPixelOp );
						
						break;
					}
					case 2:
						//뒷면
						Graph.DrawImage( GameMain.gameBlackJack.img_cardShadow , 
								(int)x , 
								(int)y ,
								0,0,0,1,1 , 0 , null );
						
						Graph.DrawImagePart( GameMain.gameBlackJack.img_card , 
								(int)x , 
								(int)y,
								136 ,200 , 
								136 ,4 * 200,
								0,0,0,1,1 , 0 , null);
						
						break;
						
					case 3:
						//뒷면에서 앞면으로 뒤집기
						if ( tmpCard.tick < 5 )
						{
							Graph.DrawImageScale( GameMain.gameBlackJack.img_cardShadow , 
									(int)x , 
									(int)y ,
									0,0,0,(5-tmpCard.tick) *20, 100, 1 , 1 , 0 , 0 , null);
							
							Graph.DrawImageScalePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y,
									136 ,200 , 
									136 , 4 * 200,
									0,0,0,(5-tmpCard.tick) *20, 100, 1 , 1 , 0 , 0 , null);
						}
						else
						{
							Graph.DrawImageScale( GameMain.gameBlackJack.img_cardShadow , 
									(int)x , 
									(int)y ,
									0,0,0,(tmpCard.tick-5) *20, 100, 1 , 1 , 0 , 0 , null);
							
							Graph.DrawImageScalePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y ,
									136 ,200 , 
									( tmpCard.index % 13 ) * 136,
									( tmpCard.index / 13 ) * 200,
									0,0,0,(tmpCard.tick-5) *20, 100, 1 , 1 , 0 , 0 , null);
						}
						
						break;
						
					case 4:
						//쉐도우
						Graph.DrawImage( GameMain.gameBlackJack.img_cardShadow , 
								(int)x , 
								(int)y ,
								0,0,0,1,1 , 0 ,  null );
						
						// eff selects a highlight on a face-up card, timed by eff_tick counting
						// down in Update.
						switch ( tmpCard.eff )
						{
						case 0:
							Graph.DrawImagePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y,
									136 ,200 , 
									( tmpCard.index % 13 ) * 136,
									( tmpCard.index / 13 ) * 200,
									0,0,0,1,1 , 0 , null );
							break;
							
						case 1:
							// Flash: the white overlay strength rises toward the middle of a
							// 20-tick countdown and falls again, for example 5*25 = 125 at
							// eff_tick 5.
							if ( tmpCard.eff_tick < 10 )
								PixelOp.set( Applet.gPixelOp , 4 , tmpCard.eff_tick * ( 255 / 10 ) , 0xffffffff );
							else
								PixelOp.set( Applet.gPixelOp , 4 , ( 20 - tmpCard.eff_tick ) * ( 255 / 10 ) , 0xffffffff );
							
							Graph.DrawImagePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y,
									136 ,200 , 
									( tmpCard.index % 13 ) * 136,
									( tmpCard.index / 13 ) * 200,
									0,0,0,1,1 , 0 , Applet.gPixelOp );
							break;
							
						case 2:
							int scale;
							
							// Pulse: the card grows to 120% at eff_tick 5 and returns to 100%; at
							// 10 or above it stays at normal size.
							if ( tmpCard.eff_tick < 5 )
							{
								scale = 100 + tmpCard.eff_tick * 4;
							}
							else if ( tmpCard.eff_tick >= 5 && tmpCard.eff_tick < 10  )
							{
								scale = 100 + ( 10 - tmpCard.eff_tick ) * 4;
							}
							else
							{
								scale = 100;
							}
							
							Graph.DrawImageScalePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y,
									136 ,200 , 
									( tmpCard.index % 13 ) * 136,
									( tmpCard.index / 13 ) * 200,
									0,0,0,scale, scale, 1, 1, 0,0, Applet.gPixelOp );

							break;
							
						case 3:
							// Small dip: eff_tick 1 gives 98%, 2 gives 96% and 3 gives 98%.
							if ( tmpCard.eff_tick < 2  )
							{
								scale = 100 - tmpCard.eff_tick * 2;
							}
							else if ( tmpCard.eff_tick >= 2 && tmpCard.eff_tick < 4  )
							{
								scale = 100 - ( 4 - tmpCard.eff_tick ) * 2;
							}
							else
							{
								scale = 100;
							}
							
							Graph.DrawImageScalePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y,
									136 ,200 , 
									( tmpCard.index % 13 ) * 136,
									( tmpCard.index / 13 ) * 200,
									0,0,0,scale, scale, 1, 1, 0,0, Applet.gPixelOp );
							
							break;
							
						case 4:
							Graph.DrawImagePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y,
									136 ,200 , 
									( tmpCard.index % 13 ) * 136,
									( tmpCard.index / 13 ) * 200,
									0,0,0,1,1 , 0 , null );
							
							//커지며 사라지는 잔상
							if ( tmpCard.eff_tick < 20 )
							{
								// Afterimage over the normal card: as eff_tick counts down from 19
								// to 0, the scale grows from 104% to 180% while alpha falls from
								// 285 to 0.
								scale = ( 20 - tmpCard.eff_tick ) * 4 + 100;
								
								PixelOp.set( Applet.gPixelOp , 1 , tmpCard.eff_tick * 15 , 0xff000000 );
								
								Graph.DrawImageScalePart( GameMain.gameBlackJack.img_card , 
										(int)x , 
										(int)y,
										136 ,200 , 
										( tmpCard.index % 13 ) * 136,
										( tmpCard.index / 13 ) * 200,
										0,0,0,scale, scale, 1, 1, 0,0, Applet.gPixelOp );
							}
							
							break;
						}
						
						break;
						
					case 5:
						//앞면에서 뒷면으로 뒤집기
						if ( tmpCard.tick < 5 )
						{
							Graph.DrawImageScale( GameMain.gameBlackJack.img_cardShadow , 
									(int)x , 
									(int)y ,
									0,0,0,(5-tmpCard.tick) *20, 100, 1 , 1 , 0 , 0 , null);
							
							Graph.DrawImageScalePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y,
									136 ,200 , 
									( tmpCard.index % 13 ) * 136,
									( tmpCard.index / 13 ) * 200,
									0,0,0,(5-tmpCard.tick) *20, 100, 1 , 1 , 0 , 0 , null);
						}
						else
						{
							Graph.DrawImageScale( GameMain.gameBlackJack.img_cardShadow , 
									(int)x , 
									(int)y ,
									0,0,0,(tmpCard.tick-5) *20, 100, 1 , 1 , 0 , 0 , null);
							
							Graph.DrawImageScalePart( GameMain.gameBlackJack.img_card , 
									(int)x , 
									(int)y ,
									136 ,200 , 
									136 , 4 * 200,
									0,0,0,(tmpCard.tick-5) *20, 100, 1 , 1 , 0 , 0 , null);
						}
						
						break;
						
					case 6:
					{
						//위로 올라가며 사라지는 카드
						PixelOp.set( Applet.gPixelOp , 1 , ( 10 - tmpCard.tick ) * 30 , 0xff000000 );
						
						int cardIdx = 53;
						if ( tmpCard.stateParam == 4 )
							cardIdx = tmpCard.index;
						
						Graph.DrawImage( GameMain.gameBlackJack.img_cardShadow , 
								(int)x , 
								(int)y - tmpCard.tick*10 ,
								0,0,0,1,1 , 0 , Applet.gPixelOp );
						
						Graph.DrawImagePart( GameMain.gameBlackJack.img_card , 
								(int)x , 
								(int)y - tmpCard.tick*10,
								136 ,200 , 
								( cardIdx % 13 ) * 136 ,
								( cardIdx / 13 ) * 200,
								0,0,0,1,1 , 0 , Applet.gPixelOp );
						
						break;
					}
					}
					
					//스플릿 중인 플레이어의 현재 split 마지막 카드가 보이는 상태일 때만 선택 표시
					if ( splitCnt > 0 && i == curSplit && player != 0 && j > 0 && j == curCardCnt[i] -1 && tmpCard.state == 4 )
					{
						//카드 선택판 표시
						Graph.DrawImage( GameMain.gameBlackJack.img_cardSelect , 
								(int)x , 
								(int)y + 1,
								0,0,0,1,1 , 0 , null );
						
						//카드 빛표시
						Graph.DrawImage( GameMain.gameBlackJack.img_cardLight , 
								(int)x , 
								(int)y,
								0,0,0,1,1 , 0, null );
					
					}
					
				}
				
			}
			
		}//for		 i
		
	}
	
}
