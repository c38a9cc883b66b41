/*
 * Deals, animates, draws and scores the cards of one Hold'em seat. Cards enter card[] through
 * AddNextCard, and Update moves each one through timed states that Paint turns into slide, flip
 * and effect drawings, so both must keep the same 10-tick timing. CheckJockbo(cards, cnt) joins
 * the two held cards with 3 to 5 board cards, writes each five-card choice into card[0..4], builds
 * rank and suit bit masks with UpdateCalcCardCardMax and scores them with the mask overload into
 * checkArrs. CheckJockboWinner then keeps the best of these in checkResult. card[] serves as both
 * display list and scratch space, so an evaluation changes what Paint shows in slots 2 to 4.
 */
package com.ellator.game.maniacas.game.holdem;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.blackjack.bjCard;
import com.ellator.game.maniacas.game.vpoker.CheckResult;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.myImage;
import com.ellator.game.maniacas.lib.stVector2;

public class HoldemPlayer
{
	public static final int STATE_WAIT_KEY_INPUT	= 0;

	/**
	 * Size of card[]; UpdateCalcCardCardMax, SetCardOrder and the flush count read slots 0 to 4
	 * directly, so this must stay at least 5.
	 */
	public static final int CARD_MAXNUM		= 5;
	/**
	 * Row count of FiveToThree, and the size of checkArrs and checkcard.
	 */
	public static final int FIVE_TO_THREE_CNT	= 20;

	/**
	 * Row count of FourToThree; CheckJockbo loops over a literal 6 rather than this constant, so
	 * the two must agree.
	 */
	public static final int FOUR_TO_THREE_CNT	= 6;


	/**
	 * Horizontal spacing in pixels between neighbouring cards in Paint.
	 */
	public static final int CARD_OFFSET_X	= 140;

	/**
	 * Each row picks five of seven cards: values 0 and 1 are the held cards (storeCard[0..1]) and
	 * 2 to 6 are board cards cards[v - 2]. Each row leaves out two values, and no row leaves out
	 * both 0 and 1, so the five board cards on their own are never scored.
	 */
	public static byte[][]	FiveToThree		= {
		{ 0, 1, 2, 3, 4 },
		{ 0, 1, 3, 4, 5 },
		{ 0, 1, 4, 5, 6 },
		{ 0, 1, 2, 3, 5 },
		{ 0, 1, 2, 3, 6 },
		{ 0, 1, 2, 4, 5 },
		{ 0, 1, 2, 5, 6 },
		{ 0, 1, 2, 4, 6 },
		{ 0, 1, 3, 4, 6 },
		{ 0, 1, 3, 5, 6 },
		{ 0, 2, 3, 4, 5 },
		{ 0, 3, 4, 5, 6 },
		{ 0, 2, 4, 5, 6 },
		{ 0, 2, 3, 5, 6 },
		{ 0, 2, 3, 4, 6 },
		{ 1, 2, 3, 4, 5 },
		{ 1, 3, 4, 5, 6 },
		{ 1, 2, 4, 5, 6 },
		{ 1, 2, 3, 5, 6 },
		{ 1, 2, 3, 4, 6 },
	};

	/**
	 * Same encoding for four board cards: each row leaves out one of the six values 0 to 5, which
	 * covers all six five-card choices.
	 */
	public static byte[][]	FourToThree			= {
		{ 0, 1, 2, 3, 4 },
		{ 0, 1, 3, 4, 5 },
		{ 0, 1, 2, 3, 5 },
		{ 0, 1, 2, 4, 5 },
		{ 0, 2, 3, 4, 5 },
		{ 1, 2, 3, 4, 5 },
	};
	/**
	 * Rank bit mask of the evaluated cards: bit r is set when some card has index % 13 == r.
	 */
	public int				calcPockCard;
	/**
	 * Rank bit masks per suit (index / 13), one int for each of the four suits.
	 */
	public int[]			calcPockCardArr		= new int[ 4 ];
	/**
	 * Best result of the last CheckJockbo(cards, cnt) call; Update advances its jockboTick.
	 */
	public CheckResult		checkResult			= new CheckResult();
	public bjCard[][]		checkcard;
	/**
	 * One result per candidate row; the 4- and 5-board-card paths fill them and the best is copied
	 * into checkResult.
	 */
	public CheckResult[]	checkArrs;
	/**
	 * Player-level tick and state, separate from each card's own; ChangeState resets tick and
	 * Update raises it.
	 */
	private int				tick;
	private int				state;

	/**
	 * Row of FiveToThree that won the last 5-board-card evaluation, or -1 after initCard;
	 * checkResult.cardIndexs are slots 0 to 4 of that row, so FiveToThree[bestIndex][slot] maps
	 * them back to a held or board card.
	 */
	public int				bestIndex;
	/**
	 * Counts frames once bestIndex is set and the holdem step is 7 or more.
	 */
	public int				bestIndexTick;

	/**
	 * Creates every card object up front in state 0, which Update and Paint skip, so later code
	 * only calls init and copy on them and never allocates.
	 */
	public HoldemPlayer( int playerType ) {
		player = playerType;
		for( int loop = 0; loop < CARD_MAXNUM; loop++ ) {
			card[ loop ] = new bjCard();
			card[ loop ].ChangeState( 0 );
			storeCard[ loop ] = new bjCard();
			storeCard[ loop ].ChangeState( 0 );
		}
		checkcard	= new bjCard[ FIVE_TO_THREE_CNT ][];
		checkArrs	= new CheckResult[ FIVE_TO_THREE_CNT ];
		for( int loop = 0; loop < FIVE_TO_THREE_CNT; loop++ ) {
			checkcard[ loop ] = new bjCard[ 5 ];
			checkArrs[ loop ] = new CheckResult();
			for( int arrLoop = 0; arrLoop < 5; arrLoop++ ) {
				checkcard[ loop ][ arrLoop ] = new bjCard();
				checkcard[ loop ][ arrLoop ].ChangeState( 0 );
			}
		}
	}

	/**
	 * Empties the hand logically (slots stay allocated) and clears the masks, the result and the
	 * best-row marker.
	 */
	public void initCard() {
		curCardCnt = 0;
		initCalcCard();
		bestIndex		= -1;
		bestIndexTick	= 0;
	}

	/**
	 * Clears both bit masks and checkResult before a new mask build.
	 */
	public void initCalcCard() {
		calcPockCard = 0;
		ClbUtil.memset( calcPockCardArr, 0, 0, 4 );
		checkResult.init();
	}

	public int GetState() {
		return state;
	}

	public int GetTick() {
		return tick;
	}

	public int GetCardCount() {
		return curCardCnt;
	}

	/**
	 * Restarts the player tick so code that times the new state counts from 0.
	 */
	public void ChangeState( int State ) {
		state	= State;
		tick	= 0;
	}

	/**
	 * Only the counted cards are changed; slots at or past curCardCnt keep their state.
	 */
	public void ChangeCardStateAll( int State ) {
		int loop;
		for( loop = 0; loop < curCardCnt; loop++ ) {
			if( card[ loop ] == null ) { break; }
			card[ loop ].ChangeState( State );
		}
	}
	/**
	 * Shortcut whose target state 4 shows the face once the deal slide ends.
	 */
	public void AddNextCard( int Index ) {
		AddNextCard( Index, 4 );
	}

	/**
	 * Fills the next free slot without a bound check, so curCardCnt must be below CARD_MAXNUM. The
	 * card starts in state 1, and Update switches it to aftrState after 10 ticks; for example,
	 * aftrState 2 keeps it on sheet cell (136, 800).
	 */
	public void AddNextCard( int Index, int aftrState ) {
		card[ curCardCnt ].init( Index );
		card[ curCardCnt ].ChangeState( 1, aftrState );
		curCardCnt++;
	}

	public void PopCardAll() {
		int loop;
		for( loop = 0; loop < curCardCnt; loop++ ) {
			PopCard( loop );
		}
	}

	/**
	 * Starts the slide-out; the parameter keeps a face-up card (state 4) drawn as its face during
	 * the slide and draws every other card as sheet cell 53.
	 */
	public void PopCard( int index ) {
		card[ index ].ChangeState( 6, ( card[ index ].state == 4 ) ? 4 : 2 );
	}

	public void DeleteCardAll() {
		int loop;
		// From the end, so each delete leaves the cards still to go in place.
		for( loop = curCardCnt - 1; loop >= 0; loop-- ) {
			DeleteCard( loop );
		}
	}

	/**
	 * Closes the gap by shifting later cards down one slot. The old last slot keeps a copy of its
	 * card but falls outside curCardCnt, so Update and Paint ignore it.
	 */
	public void DeleteCard( int index ) {
		curCardCnt--;
		while( index < curCardCnt ) {
			// The left index is read before the increment, so each step copies card[index + 1]
			// into card[index].
			card[ index++ ].copy( card[ index ] );
		}
	}

	/**
	 * Called once per frame; advances the player tick, result and best-row timers, then each
	 * card's state machine and effect countdown.
	 */
	public void Update() {
		tick++;

		// jockboTick is 0 until CheckJockbo sets it to 1, and from then on it counts frames.
		if( checkResult.jockbo >= 0 ) {
			if( checkResult.jockboTick != 0 ) {
				checkResult.jockboTick++;
			}
		}

		if( bestIndex >= 0 ) {
			if( GameMain.gameHoldem.step >= 7 )
			{
				bestIndexTick++;
			}
		}

		int loop;
		for( loop = 0; loop < curCardCnt; loop++ ) {
			if( card[ loop ] == null ) { break; }
			card[ loop ].tick++;

			// States 1, 3, 5 and 6 last 10 ticks; states 0, 2 and 4 wait here until something else
			// changes them.
			switch( card[ loop ].state )
			{
				case 1:
					if( card[ loop ].tick > 10 ) {
						// Ends the deal slide in the state chosen by AddNextCard.
						card[ loop ].ChangeState( card[ loop ].stateParam );
					}
					break;

				case 3:
					if( card[ loop ].tick > 10 ) {
						card[ loop ].ChangeState( 4 );
					}
					break;

				case 5:
					if( card[ loop ].tick > 10 ) {
						card[ loop ].ChangeState( 2 );
					}
					break;

				case 6:
					if( card[ loop ].tick > 10 ) {
						card[ loop ].ChangeState( 0 );
						// Once the slide-out ends the card is removed and later cards shift down,
						// so loop is stepped back to run the card that moved into this slot in the
						// same pass.
						DeleteCard( loop );
						--loop;
						continue;
					}
					break;
			}
			// eff_tick counts down one per frame and the effect is cleared when it reaches 0;
			// Paint reads the falling value.
			if( card[ loop ].eff_tick > 0 ) {
				card[ loop ].eff_tick--;
				if( card[ loop ].eff_tick <= 0 ) {
					card[ loop ].ChangeEff( 0 );
				}
			}
		}
	}

	/**
	 * Draws every counted card at (x, y) plus cardPos, using its state, tick and effect values
	 * without changing them.
	 */
	public void Paint( int x, int y ) {
		myImage img_card		= GameMain.gameHoldem.img_card;
		myImage img_cardShadow	= GameMain.gameHoldem.img_cardShadow;

		for( int loop = 0; loop < curCardCnt; loop++ ) {
			if( card[ loop ] == null ) {
				continue;
			}
			bjCard card1 = card[ loop ];

			// Cards sit 140 pixels apart; for example, the third card (loop 2) is drawn at x +
			// cardPos.x + 280.
			int x2		= x + cardPos.x + ( CARD_OFFSET_X * loop );
			int y2		= y + cardPos.y;
			int drwCard = 0;
			int scale;

			switch( card1.state )
			{
				case 1:
					// Sets the shared Applet.gPixelOp to mode 1 with an amount that rises 30 per
					// tick, from 0 at tick 0 to 300 at tick 10.
					PixelOp.set( Applet.gPixelOp, 1, card1.tick * 30, -16777216L );

					// Sprite cell for index i is column i % 13 and row i / 13, each 136 by 200
					// pixels; index 53 maps to (136, 800), the same cell states 2, 3 and 5 draw.
					if( card1.stateParam == 4 ) {
						drwCard = card1.index;
					} else {
						drwCard = 53;
					}
					// Slides in from the right: at tick 0 the card sits 150 pixels right of its
					// place, and at tick 10 it has arrived.
					Graph.DrawImage( img_cardShadow, ( x2 + ( 15 * ( 10 - card1.tick ) ) ), y2, 0, 0, 0, 1, 1, 0, Applet.gPixelOp );
					Graph.DrawImagePart( img_card, ( x2 + ( 15 * ( 10 - card1.tick ) ) ), y2, 136, 200, ( ( drwCard % 13 ) * 136 ), ( ( drwCard / 13 ) * 200 ), 0, 0, 0, 1, 1, 0, Applet.gPixelOp );
					break;

				// Resting card drawn as sheet cell (136, 800) rather than its own index.
				case 2:
					Graph.DrawImage( img_cardShadow, x2, y2, 0, 0, 0, 1, 1, 0, null );
					Graph.DrawImagePart( img_card, x2, y2, 136, 200, 136, 800, 0, 0, 0, 1, 1, 0, null );
					break;

				case 3:
					// Flip to the face: ticks 0 to 4 shrink the width of cell (136, 800) from 100
					// to 20 percent, then ticks 5 to 10 grow the face from 0 to 100 percent.
					if( card1.tick < 5 ) {
						Graph.DrawImageScale( img_cardShadow, x2, y2, 0, 0, 0, 20 * ( 5 - card1.tick ), 100, 1, 1, 0, 0, null );
						Graph.DrawImageScalePart( img_card, x2, y2, 136, 200, 136, 800, 0, 0, 0, 20 * ( 5 - card1.tick ), 100, 1, 1, 0, 0, null );
					} else {
						Graph.DrawImageScale( img_cardShadow, x2, y2, 0, 0, 0, 20 * ( card1.tick - 5 ), 100, 1, 1, 0, 0, null );
						// Face cell example: index 27 gives column 1 and row 2, so the source
						// offset is (136, 400).
						Graph.DrawImageScalePart( img_card, x2, y2, 136, 200, ( ( card1.index % 13 ) * 136 ), ( ( card1.index / 13 ) * 200 ), 0, 0, 0, 20 * ( card1.tick - 5 ), 100, 1, 1, 0, 0, null );
					}
					break;

				case 4:
					Graph.DrawImage( img_cardShadow, x2, y2, 0, 0, 0, 1, 1, 0, null );

					switch( card1.eff )
					{
						case 0:
							Graph.DrawImagePart( img_card, x2, y2, 136, 200, ( ( card1.index % 13 ) * 136 ), ( ( card1.index / 13 ) * 200 ), 0, 0, 0, 1, 1, 0, null );
							break;

						// Mode 4 amount climbs 25 per step while eff_tick falls from 19 to 10,
						// then drops back to 0; for example, eff_tick 15 gives 125 and eff_tick 5
						// also gives 125.
						case 1:
							if( card1.eff_tick < 10 ) {
								PixelOp.set( Applet.gPixelOp, 4, card1.eff_tick * 25, -1L );
							} else {
								PixelOp.set( Applet.gPixelOp, 4, ( 20 - card1.eff_tick ) * 25, -1L );
							}
							Graph.DrawImagePart( img_card, x2, y2, 136, 200, ( ( card1.index % 13 ) * 136 ), ( ( card1.index / 13 ) * 200 ), 0, 0, 0, 1, 1, 0, Applet.gPixelOp );
							break;

						case 2:
							// Pulse scale: eff_tick 3 gives 112 percent, eff_tick 7 also gives
							// 112, and 10 or above leaves it at 100.
							if( card1.eff_tick < 5 ) {
								scale = 100 + card1.eff_tick * 4;
							} else if( card1.eff_tick < 10 ) {
								scale = 100 + ( 10 - card1.eff_tick ) * 4;
							} else {
								scale = 100;
							}
							Graph.DrawImageScalePart( img_card, x2, y2, 136, 200, ( ( card1.index % 13 ) * 136 ), ( ( card1.index / 13 ) * 200 ), 0, 0, 0, scale, scale, 1, 1, 0, 0, Applet.gPixelOp );
							break;

						case 3:
							// Small dip: eff_tick 1 or 3 gives 98 percent; other values give 100.
							if( card1.eff_tick < 2 ) {
								scale = 100 - ( card1.eff_tick * 2 );
							} else if( card1.eff_tick < 4 ) {
								scale = 100 - ( ( 4 - card1.eff_tick ) * 2 );
							} else {
								scale = 100;
							}
							Graph.DrawImageScalePart( img_card, x2, y2, 136, 200, ( ( card1.index % 13 ) * 136 ), ( ( card1.index / 13 ) * 200 ), 0, 0, 0, scale, scale, 1, 1, 0, 0, Applet.gPixelOp );
							break;

						case 4:
							Graph.DrawImagePart( img_card, x2, y2, 136, 200, ( ( card1.index % 13 ) * 136 ), ( ( card1.index / 13 ) * 200 ), 0, 0, 0, 1, 1, 0, null );
							// Draws the plain face, then an enlarged overlay while eff_tick is
							// below 20; for example, eff_tick 19 gives 104 percent with amount
							// 285, and eff_tick 5 gives 160 percent with amount 75.
							if( card1.eff_tick < 20 ) {
								scale = 100 + ( 20 - card1.eff_tick ) * 4;
								PixelOp.set( Applet.gPixelOp, 1, card1.eff_tick * 15, -16777216L );
								Graph.DrawImageScalePart( img_card, x2, y2, 136, 200, ( ( card1.index % 13 ) * 136 ), ( ( card1.index / 13 ) * 200 ), 0, 0, 0, scale, scale, 1, 1, 0, 0, Applet.gPixelOp );
							}
							break;
					}
					break;

				case 5:
					if( card1.tick < 5 ) {
						Graph.DrawImageScale( img_cardShadow, x2, y2, 0, 0, 0, 20 * ( 5 - card1.tick ), 100, 1, 1, 0, 0, null );
						Graph.DrawImageScalePart( img_card, x2, y2, 136, 200, ( ( card1.index % 13 ) * 136 ), ( ( card1.index / 13 ) * 200 ), 0, 0, 0, 20 * ( 5 - card1.tick ), 100, 1, 1, 0, 0, null );
					} else {
						Graph.DrawImageScale( img_cardShadow, x2, y2, 0, 0, 0, 20 * ( card1.tick - 5 ), 100, 1, 1, 0, 0, null );
						Graph.DrawImageScalePart( img_card, x2, y2, 136, 200, 136, 800, 0, 0, 0, 20 * ( card1.tick - 5 ), 100, 1, 1, 0, 0, null );
					}
					break;

				case 6:
					// Reverse of state 1: the card moves right 15 pixels per tick while the mode 1
					// amount falls from 300 to 0.
					PixelOp.set( Applet.gPixelOp, 1, ( 10 - card1.tick ) * 30, -16777216L );
					if( card1.stateParam == 4 ) {
						drwCard = card1.index;
					} else {
						drwCard = 53;
					}
					Graph.DrawImage( img_cardShadow, ( x2 + ( 15 * card1.tick ) ), y2, 0, 0, 0, 1, 1, 0, Applet.gPixelOp );
					Graph.DrawImagePart( img_card, ( x2 + ( 15 * card1.tick ) ), y2, 136, 200, ( ( drwCard % 13 ) * 136 ), ( ( drwCard / 13 ) * 200 ), 0, 0, 0, 1, 1, 0, Applet.gPixelOp );
					break;
			}
		}
	}

	/*
	 * Builds the rank bit mask and the per-suit rank bit masks of the held cards
	 */
	public void UpdateCalcCard() {
		initCalcCard();

		int loop;
		for( loop = 0; loop < curCardCnt; loop++ ) {
			// Example: index 25 sets rank bit 1 << 12 and suit 1; an index of 52 or more would
			// overrun calcPockCardArr.
			int num		= ( 0x01 << ( card[ loop ].index % 13 ) );
			int shape	= card[ loop ].index / 13;

			calcPockCard			|= num;
			calcPockCardArr[ shape ]	|= num;
		}
	}

	/**
	 * Same mask build as UpdateCalcCard but over slots 0 to 4 whatever curCardCnt is, because
	 * CheckJockbo fills those slots with the candidate five cards.
	 */
	public void UpdateCalcCardCardMax() {
		initCalcCard();

		int loop;
		for( loop = 0; loop < 5; loop++ ) {
			int num		= ( 0x01 << ( card[ loop ].index % 13 ) );
			int shape	= card[ loop ].index / 13;

			calcPockCard			|= num;
			calcPockCardArr[ shape ]	|= num;
		}
	}

	/**
	 * Number of counted cards currently in the given card state.
	 */
	public int GetSameState( int State ) {
		int count = 0, loop;
		for( loop = 0; loop < curCardCnt; loop++ ) {
			if( State == card[ loop ].state ) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts non-null slots below curCardCnt; with the slots the constructor fills this equals
	 * curCardCnt.
	 */
	public int GetCardCnt() {
		int count = 0, loop;
		for( loop = 0; loop < curCardCnt; loop++ ) {
			if( card[ loop ] != null ) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts held cards whose GetPokerCardNumber matches.
	 */
	public int GetCardCntSameNumber( int number ) {
		int count = 0, loop;

		for( loop = 0; loop < curCardCnt; loop++ ) {
			if( card[ loop ].GetPokerCardNumber() == number ) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Counts held cards whose GetPokerCardShape matches.
	 */
	public int GetCardCntSameShape( int shape )
	{
		int count = 0, loop;
		for( loop = 0; loop < curCardCnt; loop++ ) {
			if( card[ loop ].GetPokerCardShape() == shape ) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Throws for indexes outside 0 to 4 rather than returning false.
	 */
	public boolean CheckHasCard( int index ) {
		return( card[ index ] != null );
	}

	/**
	 * Returns 1 when result0 wins, 2 when result1 wins and 0 on a tie. The higher jockbo wins
	 * first, and equal categories compare GetCardNumberByIndex values at the positions CheckJockbo
	 * fills with the deciding cards. A jockbo of 9 has no case, so two such results always tie.
	 */
	public int CheckJockboWinner( CheckResult result0, CheckResult result1 )
	{
		if( result0.jockbo > result1.jockbo ) {
			return( 1 );
		} else if( result0.jockbo < result1.jockbo ) {
			return( 2 );
		} else {
			switch( result0.jockbo )
			{
				case 0:
					for( int i = 0; i < 5; i++ )
					{
						if( result0.GetCardNumberByIndex( i ) > result1.GetCardNumberByIndex( i ) ) {
							return( 1 );
						} else if( result0.GetCardNumberByIndex( i ) < result1.GetCardNumberByIndex( i ) ) {
							return( 2 );
						}
					}
					break;

				// Pair cards sit at positions 0 and 1, so the pair is compared at 0 and the three
				// kickers at 2 to 4.
				case 1:
					if( result0.GetCardNumberByIndex( 0 ) > result1.GetCardNumberByIndex( 0 ) ) {
						return( 1 );
					} else if( result0.GetCardNumberByIndex( 0 ) < result1.GetCardNumberByIndex( 0 ) ) {
						return( 2 );
					}
					for( int i = 2; i < 5; i++ )
					{
						if( result0.GetCardNumberByIndex( i ) > result1.GetCardNumberByIndex( i ) ) {
							return( 1 );
						} else if( result0.GetCardNumberByIndex( i ) < result1.GetCardNumberByIndex( i ) ) {
							return( 2 );
						}
					}
					break;

				// Positions 0 and 2 hold the higher and lower pair and position 4 holds the
				// kicker.
				case 2:
					if( result0.GetCardNumberByIndex( 0 ) > result1.GetCardNumberByIndex( 0 ) ) {
						return( 1 );
					} else if( result0.GetCardNumberByIndex( 0 ) < result1.GetCardNumberByIndex( 0 ) ) {
						return( 2 );
					}
					if( result0.GetCardNumberByIndex( 2 ) > result1.GetCardNumberByIndex( 2 ) ) {
						return( 1 );
					} else if( result0.GetCardNumberByIndex( 2 ) < result1.GetCardNumberByIndex( 2 ) ) {
						return( 2 );
					}
					if( result0.GetCardNumberByIndex( 4 ) > result1.GetCardNumberByIndex( 4 ) ) {
						return( 1 );
					} else if( result0.GetCardNumberByIndex( 4 ) < result1.GetCardNumberByIndex( 4 ) ) {
						return( 2 );
					}
					break;

				// The three matched cards fill 0 to 2, so only 0 and then the kickers at 3 and 4
				// are compared.
				case 3:
					if( result0.GetCardNumberByIndex( 0 ) > result1.GetCardNumberByIndex( 0 ) ) {
						return( 1 );
					} else if( result0.GetCardNumberByIndex( 0 ) < result1.GetCardNumberByIndex( 0 ) ) {
						return( 2 );
					}
					for( int i = 3; i < 5; i++ )
					{
						if( result0.GetCardNumberByIndex( i ) > result1.GetCardNumberByIndex( i ) ) {
							return( 1 );
						} else if( result0.GetCardNumberByIndex( i ) < result1.GetCardNumberByIndex( i ) ) {
							return( 2 );
						}
					}
					break;

				// Every position is compared in order, for example 4 of a kind at 0 to 3 followed
				// by its kicker.
				case 4:
				case 5:
				case 7:
				case 8:
					for( int i = 0; i < 5; i++ )
					{
						if( result0.GetCardNumberByIndex( i ) > result1.GetCardNumberByIndex( i ) ) {
							return( 1 );
						} else if( result0.GetCardNumberByIndex( i ) < result1.GetCardNumberByIndex( i ) ) {
							return( 2 );
						}
					}
					break;

				// Full house: three-card rank at 0 and pair rank at 3.
				case 6:
					if( result0.GetCardNumberByIndex( 0 ) > result1.GetCardNumberByIndex( 0 ) ) {
						return( 1 );
					} else if( result0.GetCardNumberByIndex( 0 ) < result1.GetCardNumberByIndex( 0 ) ) {
						return( 2 );
					}
					if( result0.GetCardNumberByIndex( 3 ) > result1.GetCardNumberByIndex( 3 ) ) {
						return( 1 );
					} else if( result0.GetCardNumberByIndex( 3 ) < result1.GetCardNumberByIndex( 3 ) ) {
						return( 2 );
					}
					break;
			}
		}
		return( 0 );
	}

	/*
	 * Evaluates the best five-card hand of the two held cards plus the given board cards
	 */
	public int CheckJockbo( bjCard[] cards, int cnt ) {
		int i;

		// Early exits return 0 without touching checkResult or jockboTick, so an earlier result
		// stays in place.
		if( cards == null ) {
			return 0;
		}
		if( cnt < 3 ) {
			return 0;
		}

		// Resets every candidate, including ones this cnt will not fill.
		for( i = 0; i < FIVE_TO_THREE_CNT; i++ ) {
			checkArrs[ i ].init();
		}

		// With three board cards there is only one five-card set, so the board goes straight into
		// slots 2 to 4 and is left there afterwards.
		if( cnt == 3 ) {
			for( i = 0; i < 3; i++ ) {
				card[ i + 2 ].copy( cards[ i ] );
			}
			UpdateCalcCardCardMax();
			CheckJockbo( calcPockCard, calcPockCardArr, checkArrs[ 0 ] );
			checkResult.copy( checkArrs[ 0 ] );
		} else

		if( cnt == 4 ) {
			// The held cards are saved first because each candidate row overwrites slots 0 and 1.
			storeCard[ 0 ].copy( card[ 0 ] );
			storeCard[ 1 ].copy( card[ 1 ] );

			for( int loop = 0; loop < 6; loop++ ) {
				for( i = 0; i < 5; i++ ) {
					// Values above 1 select board card cards[v - 2], and 0 and 1 select a saved
					// held card.
					if( FourToThree[ loop ][ i ] > 1 ) {
						card[ i ].copy( cards[ FourToThree[ loop ][ i ] - 2 ] );
					} else {
						card[ i ].copy( storeCard[ FourToThree[ loop ][ i ] ] );
					}
				}
				UpdateCalcCardCardMax();

				CheckJockbo( calcPockCard, calcPockCardArr, checkArrs[ loop ] );
			}

			int max = 5;

			// Walks from the last row down and replaces the best only on a strict win, so ties
			// keep the later row; for example, if rows 2 and 5 tie, row 5 stays.
			for( int loop = 4; loop >= 0; loop-- ) {
				int winner = CheckJockboWinner( checkArrs[ loop ], checkArrs[ max ] );
				if( winner == 1 ) {
					max = loop;
				}
			}
			checkResult.copy( checkArrs[ max ] );
			// Only the held cards are put back; slots 2 to 4 keep the last row's board cards.
			card[ 0 ].copy( storeCard[ 0 ] );
			card[ 1 ].copy( storeCard[ 1 ] );
		} else

		if( cnt == 5 )
		{
			storeCard[ 0 ].copy( card[ 0 ] );
			storeCard[ 1 ].copy( card[ 1 ] );
			for( int loop = 0; loop < FIVE_TO_THREE_CNT; loop++ ) {
				for( i = 0; i < 5; i++ ) {
					if( FiveToThree[ loop ][ i ] > 1 ) {
						card[ i ].copy( cards[ FiveToThree[ loop ][ i ] - 2 ] );
					} else {
						card[ i ].copy( storeCard[ FiveToThree[ loop ][ i ] ] );
					}
				}
				UpdateCalcCardCardMax();

				CheckJockbo( calcPockCard, calcPockCardArr, checkArrs[ loop ] );
			}

			int max = FIVE_TO_THREE_CNT - 1;

			for( int loop = FIVE_TO_THREE_CNT - 2; loop >= 0; loop-- ) {
				int winner = CheckJockboWinner( checkArrs[ loop ], checkArrs[ max ] );
				if( winner == 1 ) {
					max = loop;
				}
			}
			checkResult.copy( checkArrs[ max ] );
			// Set only on the 5-board-card path; the other paths leave the previous value.
			bestIndex = max;

			card[ 0 ].copy( storeCard[ 0 ] );
			card[ 1 ].copy( storeCard[ 1 ] );
		}
		// Starts the frame counter that Update advances.
		checkResult.jockboTick = 1;

		return checkResult.jockbo;
	}

	/*
	 * Evaluates the five cards in card[] from their rank mask (loHand) and per-suit rank masks (loShapeHand)
	 */
	public int CheckJockbo( int loHand, int []loShapeHand, CheckResult checkResultPara )
	{
		// The local card[] hides the field, so the field is reached as this.card throughout; the
		// local array is reused as rank slots and suit counters.
		int		loop, card[] = new int[ 5 ];
		int		loStraightCount0;
		int		loId;

		// Categories are tried from best to worst and the first match returns, so a lower test
		// never sees a hand a higher one matched.
		checkResultPara.jockbo = 0;

		// royal straight flush
		for( loId = 0; loId < 4; loId++ ) {
			// Bits 8 to 12 are the five highest ranks, all in one suit.
			if( ( ( loShapeHand[ loId ] >> 8 ) & 0x1F ) == 0x1F ) {
				SetCardOrder( checkResultPara, 0, 5 );
				checkResultPara.jockbo = 9;
				return 9;
			}
		}

		// straight flush
		for( loId = 0; loId < 4; loId++ ) {
			// Slides a five-bit window from the top rank down; shift 8 is already caught by the
			// royal test.
			for( loop = 8; loop >= 0; loop-- ) {
				if( ( ( loShapeHand[ loId ] >> loop ) & 0x1F ) == 0x1F ) {
					SetCardOrder( checkResultPara, 0, 5 );
					checkResultPara.jockbo = 8;
					return 8;
				}
			}
			// 0x100F is ranks 0 to 3 plus rank 12; MoveAceLast reorders the result so rank 12
			// counts as low.
			if( ( loShapeHand[ loId ] & 0x0000100F ) == 0x0000100F ) {
				SetCardOrder( checkResultPara, 0, 5 );
				checkResultPara.MoveAceLast();
				checkResultPara.jockbo = 8;
				return 8;
			}
		}

		// four of a kind
		for( loop = 12; loop >= 0; loop-- ) {
			// Because cards are distinct, the number of suits that hold this rank equals the
			// number of cards of that rank.
			loId = 0;
			for( loStraightCount0 = 0; loStraightCount0 < 4; loStraightCount0++ ) {
				if( ( loShapeHand[ loStraightCount0 ] & ( 0x01 << loop ) ) != 0 ) {
					loId++;
				}
			}
			if( loId == 4 ) {
				GetArrIndexMatchNumber( this.card, checkResultPara, loop );
				SetCardOrder( checkResultPara, 0, 5 );
				checkResultPara.jockbo = 7;
				return 7;
			}
		}

		// full house
		ClbUtil.memset( card, -1, 0, 5 );
		// card[3] records a rank seen three times and card[2] one seen twice, both starting at -1;
		// for example, three of rank 12 and two of rank 3 give card[3] = 12 and card[2] = 3, and
		// the match returns at rank 3.
		for( loop = 12; loop >= 0; loop-- ) {
			loId = 0;
			for( loStraightCount0 = 0; loStraightCount0 < 4; loStraightCount0++ ) {
				if( ( loShapeHand[ loStraightCount0 ] & ( 0x01 << loop ) ) != 0 ) {
					loId++;
				}
			}
			if( ( loId == 3 ) || ( loId == 2 ) ) {
				card[ loId ] = loop;
			}

			if( card[ 2 ] >= 0 && card[ 3 ] >= 0 ) {
				GetArrIndexMatchNumber( this.card, checkResultPara, card[ 3 ] );
				GetArrIndexMatchNumber( this.card, checkResultPara, card[ 2 ] );
				// No SetCardOrder call is needed because the three and the two fill all five
				// positions.
				checkResultPara.jockbo = 6;
				return 6;
			}
		}

		// flush
		ClbUtil.memset( card, 0, 0, 5 );
		// Counts the five evaluated cards per suit; only a count of 5 makes a flush.
		for( loop = 0; loop < CARD_MAXNUM; loop++ ) {
			card[ this.card[ loop ].index / 13 ]++;
		}
		for( loId = 0; loId < 4; loId++ ) {
			if( card[ loId ] == 5 ) {
				SetCardOrder( checkResultPara, 0, 5 );
				checkResultPara.jockbo = 5;
				return 5;
			}
		}

		// straight
		for( loop = 8; loop >= 0; loop-- ) {
			// Same window test as the straight flush but on the all-suit mask.
			if( ( ( loHand >> loop ) & 0x1F ) == 0x1F ) {
				SetCardOrder( checkResultPara, 0, 5 );
				checkResultPara.jockbo = 4;
				return 4;
			}
		}

		// ace-low straight
		if( ( loHand & 0x0000100F ) == 0x0000100F ) {
			SetCardOrder( checkResultPara, 0, 5 );
			checkResultPara.MoveAceLast();
			checkResultPara.jockbo = 4;
			return 4;
		}

		// three of a kind
		for( loop = 12; loop >= 0; loop-- ) {
			loId = 0;
			for( loStraightCount0 = 0; loStraightCount0 < 4; loStraightCount0++ ) {
				if( ( loShapeHand[ loStraightCount0 ] & ( 0x01 << loop ) ) != 0 ) {
					loId++;
				}
			}
			// Marks the three matched cards, then SetCardOrder appends the two kickers high first.
			if( loId == 3 ) {
				GetArrIndexMatchNumber( this.card, checkResultPara, loop );
				SetCardOrder( checkResultPara, 0, 5 );
				checkResultPara.jockbo = 3;
				return 3;
			}
		}

		// two pair
		int pairCnt = 0, pairNum0 = 0, pairNum1 = 0;
		// Ranks are scanned from high to low, so pairNum0 is the higher pair; it is recorded first
		// and lands at positions 0 and 1.
		for( loop = 12; loop >= 0; loop-- ) {
			loId = 0;
			for( loStraightCount0 = 0; loStraightCount0 < 4; loStraightCount0++ ) {
				if( ( loShapeHand[ loStraightCount0 ] & ( 0x01 << loop ) ) != 0 ) {
					loId++;
				}
			}
			if( loId == 2 ) {
				if( pairCnt == 0 ) {
					pairNum0 = loop;
				} else {
					pairNum1 = loop;
				}
				pairCnt++;
			}
			if( pairCnt == 2 ) {
				GetArrIndexMatchNumber( this.card, checkResultPara, pairNum0 );
				GetArrIndexMatchNumber( this.card, checkResultPara, pairNum1 );
				SetCardOrder( checkResultPara, 0, 5 );
				checkResultPara.jockbo = 2;
				return 2;
			}
		}

		// one pair
		for( loop = 12; loop >= 0; loop-- ) {
			loId = 0;
			for( loStraightCount0 = 0; loStraightCount0 < 4; loStraightCount0++ ) {
				if( ( loShapeHand[ loStraightCount0 ] & ( 0x01 << loop ) ) != 0 ) {
					loId++;
				}
			}
			if( loId == 2 ) {
				GetArrIndexMatchNumber( this.card, checkResultPara, loop );
				SetCardOrder( checkResultPara, 0, 5 );
				checkResultPara.jockbo = 1;
				return 1;
			}
		}
		// High card: all five are sorted by rank from high to low.
		SetCardOrder( checkResultPara, 0, 5 );

		checkResultPara.jockbo = 0;
		return 0;
	}

	/**
	 * Appends the cards in slots first to last that are not yet marked in checkBit, ordered by
	 * rank (index % 13) from high to low, after the cards GetArrIndexMatchNumber already recorded.
	 * Returns the new cardCnt.
	 */
	public int SetCardOrder( CheckResult checkResultPara, int first, int last ) {
		int	havingNum = last - first,
			i,
			loId			= 0;
		int[]	number	= new int[ 5 ],
			number1	= new int[ 5 ];

		for( i = 0; i < 5; i++ ) {
			number[ i ] = this.card[ i ].index;
			number1[ i ] = i;
			// Marked slots get -1 so the sort and the output skip them.
			if( ( ( 0x01 << i ) & checkResultPara.checkBit ) != 0 ) {
				number1[ i ] = -1;
			}
		}

		int count = 1, cnt = 0, pos1 = 0, pos2 = 0;
		// Repeated bubble passes end after havingNum passes or after the first pass with no swap.
		while( havingNum != 0 && count != 0 ) {
			count = 0;
			cnt	= 0;
			for( loId = first; loId < last; loId++ ) {
				if( number1[ loId ] < 0 ) {
					continue;
				}

				cnt++;
				if( cnt == 1 ) {
					pos1 = loId;
				} else

				if( cnt == 2 ) {
					pos2 = loId;
				}

				// Compares neighbouring unmarked slots and moves the lower rank back; number1
				// travels with the value so the original slot survives the sort.
				if( cnt == 2 ) {
					if( ( number[ pos1 ] % 13 ) < ( number[ pos2 ] % 13 ) ) {
						int tmp = number[ pos1 ];
						number[ pos1 ] = number[ pos2 ];
						number[ pos2 ] = tmp;
						tmp			= number1[ pos1 ];
						number1[ pos1 ] = number1[ pos2 ];
						number1[ pos2 ] = tmp;
						count++;
					}
					// Stepping back makes pos2 the next pos1, so every adjacent unmarked pair is
					// compared; for example, ranks 3, 12, 7 in slots 2 to 4 become 12, 3, 7 and
					// then 12, 7, 3.
					loId--;
					cnt = 0;
				}
			}
			havingNum--;
		}

		// Sorted positions are exactly the unmarked slots, so the checkBit bits set here match
		// those slots.
		for( ; first < last; first++ ) {
			if( number1[ first ] < 0 ) {
				continue;
			}

			if( checkResultPara.cardCnt < 5 ) {
				checkResultPara.cardIndexs[ checkResultPara.cardCnt ] = number1[ first ];
				checkResultPara.cardNumbers[ checkResultPara.cardCnt ] = number[ first ];
				checkResultPara.checkBit |= ( 0x01 << first );
				checkResultPara.cardCnt++;
			}
		}
		return checkResultPara.cardCnt;
	}

	/**
	 * Writes into pocketcard, starting at index, the positions of the held cards whose bits are
	 * set in hide, comparing full card index rather than rank; for example, index 14 goes before
	 * index 12. Returns the next free index.
	 */
	public int SetCardOrder( int []pocketcard, int index, int hide, int first, int last ) {
		int hand	= last - first - 1;
		int cnt		= this.curCardCnt;
		int i, loId	= 0;
		int []number	= new int[ cnt ];
		int []number1	= new int[ cnt ];

		for( i = 0; i < this.curCardCnt; i++ ) {
			number[ i ] = this.card[ i ].index;
		}

		// Positions outside hide stay -1 and are skipped in the output.
		ClbUtil.memset( number1, -1, 0, this.curCardCnt );
		// The positions in hide are the ones sorted and written out, each starting as itself.
		for( i = first; i < last; i++ ) {
			if( ( hide & ( 0x01 << i ) ) != 0 ) {
				number1[ i ] = i;
			}
		}

		int count = 1, cnt1 = 0, pos1 = 0, pos2 = 0;
		while( hand != 0 && count != 0 ) {
			count = 0;
			cnt1	= 0;
			for( loId = first; loId < last; loId++ ) {
				if( ( hide & ( 0x01 << loId ) ) != 0 ) {
					cnt1++;
					if( cnt1 == 1 ) {
						pos1 = loId;
					} else

					if( cnt1 == 2 ) {
						pos2 = loId;
					}

					// A swap puts the higher index first; after a swap, loId steps back so the
					// moved card is compared with the next hide position.
					if( cnt1 == 2 && number[ pos1 ] < number[ pos2 ] ) {
						int tmp = number[ pos1 ];
						number[ pos1 ] = number[ pos2 ];
						number[ pos2 ] = tmp;
						tmp			= number1[ pos1 ];
						number1[ pos1 ] = number1[ pos2 ];
						number1[ pos2 ] = tmp;
						count++;
						loId--;
						cnt1 = 0;
					}
				}
			}
			hand--;
		}

		for( ; first < last; first++ ) {
			if( number1[ first ] < 0 ) {
				continue;
			}

			// Output stops one short of curCardCnt.
			if( index < this.curCardCnt - 1 ) {
				pocketcard[ index ] = number1[ first ];
				index++;
			}
		}

		return index;
	}

	/**
	 * Same category tests as CheckJockbo but it only returns the category number; loPocket is the
	 * rank mask, loShapeHand the suit masks and Index the first five card indexes.
	 */
	public int CheckJockboTest( int loPocket, int []loShapeHand, int []Index )
	{
		int loop;
		int loStraightCount0, loStraightCount1;
		int loWork[]	= new int[ 5 ];
		int loWork1[]	= new int[ 5 ];

		// royal straight flush
		for( loop = 0; loop < 4; loop++ ) {
			if( ( ( loShapeHand[ loop ] >> 8 ) & 0x1F ) == 0x1F ) {
				return 9;
			}
		}

		// straight flush
		for( loop = 0; loop < 4; loop++ ) {
			for( loStraightCount0 = 8; loStraightCount0 >= 0; loStraightCount0-- ) {
				if( ( ( loShapeHand[ loop ] >> loStraightCount0 ) & 0x1F ) == 0x1F ) {
					return 8;
				}
			}
			if( ( loShapeHand[ loop ] & 0x0000100F ) == 0x0000100F ) {
				return 8;
			}
		}

		// four of a kind
		for( loop = 12; loop >= 0; loop-- ) {
			loStraightCount0 = 0;
			for( loStraightCount1 = 0; loStraightCount1 < 4; loStraightCount1++ ) {
				if( ( loShapeHand[ loStraightCount1 ] & ( 0x01 << loop ) ) != 0 ) {
					loStraightCount0++;
				}
			}
			if( loStraightCount0 == 4 ) {
				return 7;
			}
		}

		// full house
		ClbUtil.memset( loWork, 0, 0, 5 );
		for( loop = 12; loop >= 0; loop-- ) {
			loStraightCount0 = 0;
			for( loStraightCount1 = 0; loStraightCount1 < 4; loStraightCount1++ ) {
				if( ( loShapeHand[ loStraightCount1 ] & ( 0x01 << loop ) ) != 0 ) {
					loStraightCount0++;
				}
			}
			if( ( loStraightCount0 == 3 ) || ( loStraightCount0 == 2 ) ) {
				// loWork[2] and loWork[3] flag that a two-card and a three-card rank have been
				// seen.
				loWork[ loStraightCount0 ] = 1;
			}
			if( ( loWork[ 2 ] == 1 ) && ( loWork[ 3 ] == 1 ) ) {
				return 6;
			}
		}

		// flush
		ClbUtil.memset( loWork, 0, 0, 5 );
		for( loop = 0; loop < 5; loop++ ) {
			// Counts suits from the passed indexes rather than from card[].
			loWork[ Index[ loop ] / 13 ]++;
		}
		for( loop = 0; loop < 4; loop++ ) {
			if( loWork[ loop ] == 5 ) {
				return 5;
			}
		}

		// straight
		for( loop = 8; loop >= 0; loop-- ) {
			if( ( ( loPocket >> loop ) & 0x1F ) == 0x1F ) {
				return 4;
			}
		}

		// ace-low straight
		if( ( loPocket & 0x0000100F ) == 0x0000100F ) {
			return 4;
		}

		// three of a kind
		for( loop = 12; loop >= 0; loop-- ) {
			loStraightCount0 = 0;
			for( loStraightCount1 = 0; loStraightCount1 < 4; loStraightCount1++ ) {
				if( ( loShapeHand[ loStraightCount1 ] & ( 0x01 << loop ) ) != 0 ) {
					loStraightCount0++;
				}
			}
			if( loStraightCount0 == 3 ) {
				return 3;
			}
		}

		// two pair
		int pairCnt = 0;
		for( loop = 12; loop >= 0; loop-- ) {
			loStraightCount1 = 0;
			for( loStraightCount0 = 0; loStraightCount0 < 4; loStraightCount0++ ) {
				if( ( loShapeHand[ loStraightCount0 ] & ( 0x01 << loop ) ) != 0 ) {
					loStraightCount1++;
				}
			}
			if( loStraightCount1 == 2 ) {
				if( pairCnt == 0 ) {
					GetArrIndexMatchNumberTest( loWork, loop, Index );
				} else {
					GetArrIndexMatchNumberTest( loWork1, loop, Index );
				}
				pairCnt++;
			}
			if( pairCnt == 2 ) {
				return 2;
			}
		}

		// one pair
		for( loop = 12; loop >= 0; loop-- ) {
			loStraightCount1 = 0;
			for( loStraightCount0 = 0; loStraightCount0 < 4; loStraightCount0++ ) {
				if( ( loShapeHand[ loStraightCount0 ] & ( 0x01 << loop ) ) != 0 ) {
					loStraightCount1++;
				}
			}
			if( loStraightCount1 == 2 ) {
				return 1;
			}
		}
		return 0;
	}

	/*
	 * Collects the positions of the held cards of the given suit
	 */
	public int GetArrIndexMatchShape( int[] cnt, int shape ) {
		// cnt must have room for every match; returns how many positions were written.
		int i, j = 0;

		for( i = 0; i < this.curCardCnt; i++ ) {
			if( this.card[ i ] == null ) {
				continue;
			}
			if( this.card[ i ].index / 13 == shape ) {
				cnt[ j++ ] = i;
			}
		}
		return j;
	}

	/**
	 * Records slot, full index and checkBit bit for each of the first five cards in the given
	 * array whose rank is number. These marks are what SetCardOrder later skips, and cardCnt stays
	 * below cardIndexs.length - 1.
	 */
	public int GetArrIndexMatchNumber( bjCard[] card, CheckResult checkResultPara, int number )
	{
		for( int loop = 0; loop < CARD_MAXNUM; loop++ ) {
			if( card[ loop ] == null ) {
				continue;
			}
			if( card[ loop ].index % 13 == number ) {
				if( checkResultPara.cardCnt < checkResultPara.cardIndexs.length - 1 ) {
					checkResultPara.cardIndexs[ checkResultPara.cardCnt ] = loop;
					checkResultPara.cardNumbers[ checkResultPara.cardCnt ] = card[ loop ].index;
					checkResultPara.checkBit |= ( 0x01 << loop );
					checkResultPara.cardCnt++;
				}
			}
		}
		return( checkResultPara.cardCnt );
	}

	/**
	 * Like the array overload but scans the counted held cards and records only slot and checkBit.
	 */
	public int GetArrIndexMatchNumber( CheckResult checkResultPara, int number )
	{
		for( int loop = 0; loop < this.curCardCnt; loop++ ) {
			if( this.card[ loop ] == null ) {
				continue;
			}
			if( this.card[ loop ].index % 13 == number ) {
				if( checkResultPara.cardCnt < checkResultPara.cardIndexs.length - 1 ) {
					checkResultPara.cardIndexs[ checkResultPara.cardCnt++ ] = loop;
					checkResultPara.checkBit |= ( 0x01 << loop );
				}
			}
		}
		return( checkResultPara.cardCnt );
	}

	/**
	 * Writes the slots of counted held cards with this rank into cnt and returns how many.
	 */
	public int GetArrIndexMatchNumber( int []cnt, int number ) {
		int i, j = 0;
		for( i = 0; i < this.curCardCnt; i++ ) {
			if( this.card[ i ] == null ) {
				continue;
			}
			if( this.card[ i ].index % 13 == number ) {
				cnt[ j++ ] = i;
			}
		}
		return j;
	}

	/**
	 * Same as the above but reads ranks from the passed index array instead of card[].
	 */
	public int GetArrIndexMatchNumberTest( int []cnt, int number, int []loId ) {
		int i, j = 0;
		for( i = 0; i < this.curCardCnt; i++ ) {
			if( loId[ i ] % 13 == number ) {
				cnt[ j++ ] = i;
			}
		}
		return j;
	}

	/**
	 * Returns the last counted slot holding exactly this card index, or -1.
	 */
	public int GetIndexMatchCard( int index ) {
		int i;
		int res = -1;
		for( i = 0; i < this.curCardCnt; i++ ) {
			if( this.card[ i ] == null ) {
				continue;
			}
			if( this.card[ i ].index == index ) {
				res = i;
			}
		}
		return res;
	}

	public static final int HAS_CARD_MAXNUM 				= 2;

	public static final int STATE_CARD_RECIEVE		= 1;
	public static final int STATE_FINISH				= 2;

	public static final int STATE_LOSE					= 3;
	/**
	 * Cards in deal order; only the first curCardCnt are live for display, and CheckJockbo also
	 * uses slots 0 to 4 as scratch.
	 */
	public bjCard[]			card		= new bjCard[ CARD_MAXNUM ];
	/**
	 * Holds the held cards while CheckJockbo overwrites card[0] and card[1].
	 */
	public bjCard[]			storeCard	= new bjCard[ 5 ];
	/**
	 * Number of live cards in card[]; AddNextCard raises it and DeleteCard lowers it.
	 */
	public int				curCardCnt;
	/**
	 * Offset added to Paint's x and y for the first card.
	 */
	public stVector2		cardPos		= new stVector2();
	public int				player;
}
