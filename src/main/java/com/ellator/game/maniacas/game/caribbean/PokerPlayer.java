/*
 * Keeps one seat's poker hand for two table games: a gameKind of 7 gives five card slots and 5
 * gives three, drawn from the gameCarib or the game3Poker images. A frame loop calls Update, which
 * advances the player's state tick and each dealt card's own state machine (slide in, flip, slide
 * out), and Paint, which lays the cards out in a row and draws each one by its state and effect.
 * CheckJockbo builds rank and suit bitmasks from the dealt cards, returns the hand rank and fills
 * checkResult with an order of card positions: grouped cards first, the rest by falling rank.
 * StartCardMove then runs a 20-tick gather animation, during which Update rearranges the slots
 * into that order and afterwards starts the hand-name label.
 */
package com.ellator.game.maniacas.game.caribbean;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.cdata.Sound;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.game.blackjack.bjCard;
import com.ellator.game.maniacas.game.poker3.Game_3Poker;
import com.ellator.game.maniacas.game.vpoker.CheckResult;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;
import com.ellator.game.maniacas.lib.stVector2;

public class PokerPlayer
{

	/**
	 * Seat number; in the shown code only player 0 gets the extra "NO HAND" box in Paint.
	 */
	public int		player;
	/**
	 * 7 or 5 selects the slot count, the evaluation rules, the image set and the label placement;
	 * any other value leaves cardMaxnum at 0, so Paint draws nothing and CheckJockbo ranks the
	 * hand 0.
	 */
	public int		gameKind;
	public int		cardMaxnum;
	/**
	 * Slots are created once in the constructor; the first curCardCnt hold dealt cards, and
	 * removal shifts card data down by copy rather than moving the objects.
	 */
	public bjCard[] card;
	/**
	 * One 13-bit rank mask per suit: bit index % 13 is set in entry index / 13, so card indexes
	 * must stay below 52.
	 */
	public int[]	calcPockCardArr = new int[4];
	/**
	 * Union of the suit masks: the ranks that appear at least once, whatever the suit.
	 */
	public int		calcPockCard;

	/**
	 * Number of dealt cards, held in slots 0 to curCardCnt - 1; AddNextCard and DeleteCard keep it
	 * in step.
	 */
	public int		curCardCnt;

	/**
	 * Result of the last CheckJockbo: the rank in jockbo, the position order in cardIndexs and
	 * cardCnt, the placed positions in checkBit, and the label timer jockboTick.
	 */
	public CheckResult	checkResult  = new CheckResult();

	/**
	 * Holds a STATE_* value; tick counts the Update calls since the last ChangeState.
	 */
	private int			state;
	private int			tick;

	/**
	 * Offset added to the Paint origin for the first card and for the label row.
	 */
	public stVector2	cardPos		 = new stVector2();

	public int GetState()
	{
		return state;
	}

	public int GetTick()
	{
		return tick;
	}

	public int GetCardCount()
	{
		return curCardCnt;
	}

	/**
	 * Resetting tick here is what times the STATE_CARD_MOVE steps in Update and Paint.
	 */
	public void ChangeState(int _st)
	{
		state = _st;
		tick = 0;
	}

	/**
	 * Stops at the first null slot; the constructor fills every slot, so normally every slot
	 * changes, whether dealt or not.
	 */
	public void ChangeCardStateAll(int _n)
	{
		for (int i = 0; i < cardMaxnum; i++)
		{
			if (card[i] == null)
				break;
			card[i].ChangeState(_n);
		}
	}

	/**
	 * Player-level states. Card-level states are bare numbers 0 to 6 on bjCard, read in Update and
	 * Paint.
	 */
	public static final int	STATE_WAIT_KEY_INPUT	= 0;
	public static final int	STATE_CARD_RECIEVE		= 1;
	public static final int	STATE_FINISH			= 2;
	public static final int	STATE_LOSE				= 3;
	public static final int	STATE_CARD_MOVE			= 4;

	/**
	 * Horizontal step between card slots: the 136-pixel card cell plus a 4-pixel gap.
	 */
	public static final int	CARD_OFFSET_X			= 140;

	/**
	 * Deals the next card; it slides in and then takes the given state.
	 */
	public void AddNextCard(int _cardindex)
	{
		AddNextCard(_cardindex, 4);
	}

	/**
	 * Puts the card index into the next free slot in card state 1, with _state as the parameter
	 * Update switches to after 10 ticks; 4 draws the face and 2 draws the fixed sheet cell.
	 * curCardCnt must be below cardMaxnum, or the array access throws.
	 */
	public void AddNextCard(int _cardindex, int _state)
	{
		card[curCardCnt].init(_cardindex);
		card[curCardCnt].ChangeState(1, _state);
		curCardCnt += 1;

	}

	/**
	 * Only starts the slide-out of each dealt card; Update removes each slot once its 10-tick
	 * state-6 animation ends.
	 */
	public void PopCardAll()
	{
		for (int i = 0; i < curCardCnt; i++)
			PopCard(i);
	}

	/**
	 * State 6 slides the card out. Its parameter keeps the face shown when the card is face up (4)
	 * and uses the fixed cell (2) otherwise, which matches what Paint draws in case 6.
	 */
	public void PopCard(int _idx)
	{
		card[_idx].ChangeState(6, card[_idx].state != 4 ? 2 : 4);
	}

	/**
	 * Walks from the end so that no DeleteCard call has any later cards to shift.
	 */
	public void DeleteCardAll()
	{
		for (int i = curCardCnt - 1; i >= 0; i--)
			DeleteCard(i);
	}

	/**
	 * Removes a slot by copying each later card one place down; the old last slot keeps its data
	 * but falls outside curCardCnt. _idx must be below curCardCnt.
	 */
	public void DeleteCard(int _idx)
	{
		curCardCnt -= 1;

		int i = _idx;
		for (; i < curCardCnt; i++)
		{
			card[i].copy(card[i + 1]);
		}
	}

	/**
	 * Every slot is allocated up front in card state 0, so the draw and count loops meet a null
	 * slot only if the array is changed from outside.
	 */
	public PokerPlayer(int _gamekind, int _player)
	{
		player = _player;
		gameKind = _gamekind;

		if(_gamekind == 7)
			cardMaxnum = 5;
		else if(_gamekind == 5)
			cardMaxnum = 3;
		card = new bjCard[cardMaxnum];

		for (int i = 0; i < cardMaxnum; i++)
		{
			card[i] = new bjCard();
			card[i].ChangeState(0);
		}
	}

	/**
	 * Clears the dealt count and the evaluation data; the card objects keep their old contents
	 * until AddNextCard reuses them.
	 */
	public void initCard()
	{
		curCardCnt = 0;
		initCalcCard();
	}

	public void initCalcCard()
	{
		calcPockCard = 0;
		ClbUtil.memset(calcPockCardArr, 0, 0, 4);
		checkResult.init();
	}

	/**
	 * Called once per frame: first the player-level move sequence, then the label timer, then each
	 * dealt card's tick, its state change and its effect countdown.
	 */
	public void Update()
	{
		tick += 1;

		if (state == STATE_CARD_MOVE)
		{
			// At tick 9, Paint has pulled each card nine tenths of the way to the shared midpoint,
			// so the slots are rearranged while the cards are bunched together, and they spread
			// back out in the new order. The copy into fresh objects keeps source slots from being
			// overwritten mid-permutation: cardIndexs [2,0,1] puts old card 2 in slot 0, old 0 in
			// slot 1 and old 1 in slot 2.
			if (tick == 9)
			{
				/* reorder the cards by the evaluated order */
				int i = 0;
				bjCard[] _temp_cards = new bjCard[checkResult.cardCnt];
				for (i = 0; i < checkResult.cardCnt; i++)
					_temp_cards[i] = new bjCard();
				for (i = 0; i < checkResult.cardCnt; i++)
					_temp_cards[i].copy(card[i]);
				for (i = 0; i < checkResult.cardCnt; i++)
					card[i].copy(_temp_cards[checkResult.cardIndexs[i]]);
			}
			else if (tick > 20)
			{
				// Tick 21 ends the move, and setting jockboTick to 1 starts the label slide in
				// Paint.
				ChangeState(STATE_WAIT_KEY_INPUT);
				checkResult.jockboTick = 1;
			}
		}

		// The label timer runs only once it has been started; it grows without limit and Paint
		// clamps it.
		if (checkResult.jockbo >= 0)
		{
			if (checkResult.jockboTick != 0)
				checkResult.jockboTick += 1;
		}

		int i;
		for (i = 0; i < curCardCnt; i++)
		{
			if (card[i] == null)
				break;

			card[i].tick += 1;

			// States 1, 3, 5 and 6 are 10-tick transitions: slide in then go to stateParam, flip
			// to face (4), flip to the fixed cell (2), and slide out followed by removal.
			switch (card[i].state)
			{
				case 1:
					if (card[i].tick > 10)
						card[i].ChangeState(card[i].stateParam);
					break;

				case 6:
					if (card[i].tick > 10)
					{
						// After the delete, the next card has moved into slot i, so i steps back
						// so that card is processed this frame; continue skips the effect
						// countdown for the removed card.
						card[i].ChangeState(0);
						DeleteCard(i);
						i--;
						continue;
					}
					break;

				case 3:
					if (card[i].tick > 10)
						card[i].ChangeState(4);
					break;

				case 5:
					if (card[i].tick > 10)
					{
						card[i].ChangeState(2);
					}

					break;

			}
			// eff_tick counts down, and reaching 0 resets eff to 0, which Paint draws as the plain
			// face.
			if (card[i].eff_tick > 0)
			{
				card[i].eff_tick -= 1;
				if (card[i].eff_tick <= 0)
					card[i].ChangeEff(0);
			}
		}
	}

	/**
	 * The 7 and 5 branches differ only in the image set, the hand-name table and the label
	 * position and timing. Cards are laid out from _x + cardPos.x in steps of CARD_OFFSET_X.
	 */
	public void Paint(int _x, int _y)
	{

		int i, j;
		int xx, yy;

		if(gameKind == 7)
		{
			for (i = 0; i < curCardCnt; i++)
			{
				if (card[i] == null)
					continue;
				
				xx = cardPos.x + _x + i * PokerPlayer.CARD_OFFSET_X;
				yy = cardPos.y + _y;
				
				// During STATE_CARD_MOVE each card moves a tenth of its distance to mid_x per tick
				// up to tick 10, then back by tick 20. With origin 0 and five cards, mid_x is 350:
				// card 0 steps 35, sits at 175 at tick 5, at 350 at tick 10 and back at 0 at tick
				// 20. Integer division of the step can leave the cards a few pixels short.
				if (state == STATE_CARD_MOVE)
				{
					int mid_x = (cardPos.x + _x + curCardCnt * PokerPlayer.CARD_OFFSET_X / 2);
					int tick = this.tick;
					if (tick < 10)
					{
						xx += ((mid_x - xx) / 10) * tick;
					}
					else
					{
						tick = 20 - tick;
						xx += ((mid_x - xx) / 10) * tick;
					}
				}
				
				switch (this.card[i].state)
				{
					// Slide-in: the card starts 150 pixels right of its slot ((10 - tick) * 15)
					// and arrives at tick 10, while the PixelOp value rises by 30 per tick. Index
					// 53 maps to column 1, row 4 of the sheet (x 136, y 800), the same cell state
					// 2 draws, so a card not headed for state 4 comes in showing that cell.
					case 1:
						PixelOp.set(Applet.gPixelOp, 1, card[i].tick * 30, -16777216L);
						
						j = 53;
						if (card[i].stateParam == 4)
							j = card[i].index;
						
						Graph.DrawImage(GameMain.gameCarib.img_cardShadow, xx + (10 - card[i].tick) * 15, yy, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
						// Sheet cells are 136 by 200: card index i sits at column i % 13 and row i
						// / 13.
						Graph.DrawImagePart(GameMain.gameCarib.img_card, xx + (10 - card[i].tick) * 15, yy, 136, 200, (j % 13) * 136, (j / 13) * 200,
								0, 0, 0, 1, 1, 0, Applet.gPixelOp);
						break;
					
					case 2:
						Graph.DrawImage(GameMain.gameCarib.img_cardShadow, xx, yy, 0, 0, 0, 1, 1, 0, null);
						Graph.DrawImagePart(GameMain.gameCarib.img_card, xx, yy, 136, 200, 136, 800,
								0, 0, 0, 1, 1, 0, null);
						break;
					
					// Flip to face: for ticks 0 to 4 the horizontal scale falls 100, 80, ... 20 on
					// the fixed cell, and for ticks 5 to 10 it rises 0, 20, ... 100 on the card's
					// own face, with the vertical scale held at 100. Case 5 runs the same steps
					// from face to cell.
					case 3:
						if (card[i].tick < 5)
						{

							Graph.DrawImageScale(GameMain.gameCarib.img_cardShadow, xx, yy, 0, 0, 0, (5 - card[i].tick) * 20, 100, 1, 1, 0, 0, null);

							Graph.DrawImageScalePart(GameMain.gameCarib.img_card, xx, yy, 136, 200, 136, 800,
									0, 0, 0, (5 - card[i].tick) * 20, 100, 1, 1, 0, 0, null);

						}
						else
						{
							Graph.DrawImageScale(GameMain.gameCarib.img_cardShadow, xx, yy, 0, 0, 0, (card[i].tick - 5) * 20, 100, 1, 1, 0, 0, null);

							Graph.DrawImageScalePart(GameMain.gameCarib.img_card, xx, yy, 136, 200,
									(card[i].index % 13) * 136, (card[i].index / 13) * 200,
									0, 0, 0, (card[i].tick - 5) * 20, 100, 1, 1, 0, 0, null);

						}
						break;

					// Face up; eff chooses an overlay effect timed by eff_tick, which Update
					// counts down.
					case 4:

						Graph.DrawImage(GameMain.gameCarib.img_cardShadow, xx, yy, 0, 0, 0, 1, 1, 0, null);

						switch (card[i].eff)
						{
							case 0:

								Graph.DrawImagePart(GameMain.gameCarib.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, 1, 1, 0, null);

								break;

							// The PixelOp value is eff_tick * 25 below 10 and (20 - eff_tick) * 25
							// from 10 on, so it peaks at 250 when eff_tick is 10.
							case 1:

								if (card[i].eff_tick < 10)
									PixelOp.set(Applet.gPixelOp, 4, card[i].eff_tick * 25, -1L);
								else
									PixelOp.set(Applet.gPixelOp, 4, (20 - card[i].eff_tick) * 25, -1L);

								Graph.DrawImagePart(GameMain.gameCarib.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, 1, 1, 0, Applet.gPixelOp);
								break;

							// Scale pulse: eff_tick 4 gives 116, 5 gives 120, 9 gives 104, and 10
							// or more gives 100.
							case 2:

								if (card[i].eff_tick < 5)
									j = 100 + ((card[i].eff_tick) * 4);
								else if (card[i].eff_tick < 10)
									j = 100 + ((10 - card[i].eff_tick) * 4);
								else
									j = 100;

								Graph.DrawImageScalePart(GameMain.gameCarib.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, j, j, 1, 1, 0, 0, Applet.gPixelOp);
								break;

							// Brief dip: eff_tick 1 and 3 give 98, 2 gives 96, and any other value
							// gives 100.
							case 3:

								if (card[i].eff_tick < 2)
									j = 100 - (card[i].eff_tick * 2);
								else if (card[i].eff_tick < 4)
									j = 100 - ((4 - card[i].eff_tick) * 2);
								else
									j = 100;

								Graph.DrawImageScalePart(GameMain.gameCarib.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, j, j, 1, 1, 0, 0, Applet.gPixelOp);
								break;

							// Draws the face normally, then, while eff_tick is below 20, a second
							// copy scaled 100 + (20 - eff_tick) * 4 (104 at 19, 176 at 1) with a
							// PixelOp value of eff_tick * 15.
							case 4:

								Graph.DrawImagePart(GameMain.gameCarib.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, 1, 1, 0, null);

								if (card[i].eff_tick < 20)
								{
									j = 100 + ((20 - card[i].eff_tick) * 4);
									PixelOp.set(Applet.gPixelOp, 1, card[i].eff_tick * 15, -16777216L);

									Graph.DrawImageScalePart(GameMain.gameCarib.img_card, xx, yy, 136, 200,
											(card[i].index % 13) * 136, (card[i].index / 13) * 200,
											0, 0, 0, j, j, 1, 1, 0, 0, Applet.gPixelOp);
								}
								break;
						}
						break;

					case 5:
						if (card[i].tick < 5)
						{

							Graph.DrawImageScale(GameMain.gameCarib.img_cardShadow, xx, yy, 0, 0, 0, (5 - card[i].tick) * 20, 100, 1, 1, 0, 0, null);

							Graph.DrawImageScalePart(GameMain.gameCarib.img_card, xx, yy, 136, 200,
									(card[i].index % 13) * 136, (card[i].index / 13) * 200,
									0, 0, 0, (5 - card[i].tick) * 20, 100, 1, 1, 0, 0, null);

						}
						else
						{
							Graph.DrawImageScale(GameMain.gameCarib.img_cardShadow, xx, yy, 0, 0, 0, (card[i].tick - 5) * 20, 100, 1, 1, 0, 0, null);

							Graph.DrawImageScalePart(GameMain.gameCarib.img_card, xx, yy, 136, 200, 136, 800,
									0, 0, 0, (card[i].tick - 5) * 20, 100, 1, 1, 0, 0, null);

						}
						break;

					// Slide-out mirrors case 1: the offset grows by 15 pixels per tick to the
					// right, and the PixelOp value falls from 300 by 30 per tick.
					case 6:
						PixelOp.set(Applet.gPixelOp, 1, (10 - card[i].tick) * 30, -16777216L);

						j = 53;
						if (card[i].stateParam == 4)
							j = card[i].index;

						Graph.DrawImage(GameMain.gameCarib.img_cardShadow, xx + card[i].tick * 15, yy, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
						Graph.DrawImagePart(GameMain.gameCarib.img_card, xx + card[i].tick * 15, yy, 136, 200, (j % 13) * 136, (j / 13) * 200,
								0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				}
				
			}

			// The label shows once Update starts jockboTick. Clamped to 20, it puts the box 190
			// pixels left of its final x (_x - 270) at tick 1, moving 10 pixels per tick until it
			// stops at tick 20.
			if (checkResult.jockbo >= 0 && checkResult.jockboTick > 0)
			{
				j = checkResult.jockboTick;
				if (j > 20)
					j = 20;

				if (j >= 0)
					xx = _x - 270 - (20 - j) * 10;
				else
					xx = _x - 270 - (j + 20) * 10;

				yy = _y + cardPos.y + 10;

				Graph.DrawImage(GameMain.gameCarib.img_moneyRect, xx, yy, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(GameMain.gameCarib.img_moneyRect, xx, yy, 0, 0, 0, 1, 1, 0, null);

				// For jockbo 0 it shows card 0's number name followed by entry 13 of
				// cardNumberName; after the reorder at tick 9, card 0 is the card with the highest
				// index % 13.
				if (checkResult.jockbo > 0)
					Applet.DrawShadowString(xx, yy + 2, 1, 1, -1L, 0L, GameMain.cardJockboName[checkResult.jockbo - 1]);
				else
				{
					Applet.DrawShadowString(xx, yy + 2, 1, 1, -1L, 0L, GameMain.cardNumberName[card[0].GetPokerCardNumber()] + " " + GameMain.cardNumberName[13]);
					
					// For player 0 a second box, 50 pixels lower, shows "NO HAND" when the hand
					// lacks a card of number 12 or lacks one of number 11, as GetPokerCardNumber
					// reports them.
					if (player == 0)
					{
						if (GetCardCntSameNumber(12) == 0 || GetCardCntSameNumber(11) == 0)
						{
							yy += 50;
						
							Graph.DrawImage(GameMain.gameCarib.img_moneyRect, xx, yy, 0, 0, 0, 1, 1, 0, null);
							Graph.DrawImage(GameMain.gameCarib.img_moneyRect, xx, yy, 0, 0, 0, 1, 1, 0, null);
							Applet.DrawShadowString(xx, yy, 1, 1, -1L, 0L, "NO HAND");
						}
					}
				}
			}
		}
		else if(gameKind == 5)
		{
			for (i = 0; i < curCardCnt; i++)
			{
				if (card[i] == null)
					continue;
				
				xx = cardPos.x + _x + i * PokerPlayer.CARD_OFFSET_X;
				yy = cardPos.y + _y;
				
				if (state == STATE_CARD_MOVE)
				{
					int mid_x = (cardPos.x + _x + curCardCnt * PokerPlayer.CARD_OFFSET_X / 2);
					int tick = this.tick;
					if (tick < 10)
					{
						xx += ((mid_x - xx) / 10) * tick;
					}
					else
					{
						tick = 20 - tick;
						xx += ((mid_x - xx) / 10) * tick;
					}
				}
				
				switch (this.card[i].state)
				{
					case 1:
						PixelOp.set(Applet.gPixelOp, 1, card[i].tick * 30, -16777216L);
						
						j = 53;
						if (card[i].stateParam == 4)
							j = card[i].index;
						
						Graph.DrawImage(GameMain.game3Poker.img_cardShadow, xx + (10 - card[i].tick) * 15, yy, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
						Graph.DrawImagePart(GameMain.game3Poker.img_card, xx + (10 - card[i].tick) * 15, yy, 136, 200, (j % 13) * 136, (j / 13) * 200,
								0, 0, 0, 1, 1, 0, Applet.gPixelOp);
						break;
					
					case 2:
						Graph.DrawImage(GameMain.game3Poker.img_cardShadow, xx, yy, 0, 0, 0, 1, 1, 0, null);
						Graph.DrawImagePart(GameMain.game3Poker.img_card, xx, yy, 136, 200, 136, 800,
								0, 0, 0, 1, 1, 0, null);
						break;
					
					case 3:
						if (card[i].tick < 5)
						{

							Graph.DrawImageScale(GameMain.game3Poker.img_cardShadow, xx, yy, 0, 0, 0, (5 - card[i].tick) * 20, 100, 1, 1, 0, 0, null);

							Graph.DrawImageScalePart(GameMain.game3Poker.img_card, xx, yy, 136, 200, 136, 800,
									0, 0, 0, (5 - card[i].tick) * 20, 100, 1, 1, 0, 0, null);

						}
						else
						{
							Graph.DrawImageScale(GameMain.game3Poker.img_cardShadow, xx, yy, 0, 0, 0, (card[i].tick - 5) * 20, 100, 1, 1, 0, 0, null);

							Graph.DrawImageScalePart(GameMain.game3Poker.img_card, xx, yy, 136, 200,
									(card[i].index % 13) * 136, (card[i].index / 13) * 200,
									0, 0, 0, (card[i].tick - 5) * 20, 100, 1, 1, 0, 0, null);

						}
						break;

					case 4:

						Graph.DrawImage(GameMain.game3Poker.img_cardShadow, xx, yy, 0, 0, 0, 1, 1, 0, null);

						switch (card[i].eff)
						{
							case 0:

								Graph.DrawImagePart(GameMain.game3Poker.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, 1, 1, 0, null);

								break;

							case 1:

								if (card[i].eff_tick < 10)
									PixelOp.set(Applet.gPixelOp, 4, card[i].eff_tick * 25, -1L);
								else
									PixelOp.set(Applet.gPixelOp, 4, (20 - card[i].eff_tick) * 25, -1L);

								Graph.DrawImagePart(GameMain.game3Poker.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, 1, 1, 0, Applet.gPixelOp);
								break;

							case 2:

								if (card[i].eff_tick < 5)
									j = 100 + ((card[i].eff_tick) * 4);
								else if (card[i].eff_tick < 10)
									j = 100 + ((10 - card[i].eff_tick) * 4);
								else
									j = 100;

								Graph.DrawImageScalePart(GameMain.game3Poker.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, j, j, 1, 1, 0, 0, Applet.gPixelOp);
								break;

							case 3:

								if (card[i].eff_tick < 2)
									j = 100 - (card[i].eff_tick * 2);
								else if (card[i].eff_tick < 4)
									j = 100 - ((4 - card[i].eff_tick) * 2);
								else
									j = 100;

								Graph.DrawImageScalePart(GameMain.game3Poker.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, j, j, 1, 1, 0, 0, Applet.gPixelOp);
								break;

							case 4:

								Graph.DrawImagePart(GameMain.game3Poker.img_card, xx, yy, 136, 200,
										(card[i].index % 13) * 136, (card[i].index / 13) * 200,
										0, 0, 0, 1, 1, 0, null);

								if (card[i].eff_tick < 20)
								{
									j = 100 + ((20 - card[i].eff_tick) * 4);
									PixelOp.set(Applet.gPixelOp, 1, card[i].eff_tick * 15, -16777216L);

									Graph.DrawImageScalePart(GameMain.game3Poker.img_card, xx, yy, 136, 200,
											(card[i].index % 13) * 136, (card[i].index / 13) * 200,
											0, 0, 0, j, j, 1, 1, 0, 0, Applet.gPixelOp);
								}
								break;
						}
						break;

					case 5:
						if (card[i].tick < 5)
						{

							Graph.DrawImageScale(GameMain.game3Poker.img_cardShadow, xx, yy, 0, 0, 0, (5 - card[i].tick) * 20, 100, 1, 1, 0, 0, null);

							Graph.DrawImageScalePart(GameMain.game3Poker.img_card, xx, yy, 136, 200,
									(card[i].index % 13) * 136, (card[i].index / 13) * 200,
									0, 0, 0, (5 - card[i].tick) * 20, 100, 1, 1, 0, 0, null);

						}
						else
						{
							Graph.DrawImageScale(GameMain.game3Poker.img_cardShadow, xx, yy, 0, 0, 0, (card[i].tick - 5) * 20, 100, 1, 1, 0, 0, null);

							Graph.DrawImageScalePart(GameMain.game3Poker.img_card, xx, yy, 136, 200, 136, 800,
									0, 0, 0, (card[i].tick - 5) * 20, 100, 1, 1, 0, 0, null);

						}
						break;

					case 6:
						PixelOp.set(Applet.gPixelOp, 1, (10 - card[i].tick) * 30, -16777216L);

						j = 53;
						if (card[i].stateParam == 4)
							j = card[i].index;

						Graph.DrawImage(GameMain.game3Poker.img_cardShadow, xx + card[i].tick * 15, yy, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
						Graph.DrawImagePart(GameMain.game3Poker.img_card, xx + card[i].tick * 15, yy, 136, 200, (j % 13) * 136, (j / 13) * 200,
								0, 0, 0, 1, 1, 0, Applet.gPixelOp);
				}
				
			}

			// Here the timer is clamped to 10 and the box comes in from the right: 90 pixels right
			// of _x + 180 at tick 1, arriving at tick 10.
			if (checkResult.jockbo >= 0 && checkResult.jockboTick > 0)
			{
				j = checkResult.jockboTick;
				if (j > 10)
					j = 10;

				if (j >= 0)
					xx = _x + 180 + (10 - j) * 10;
				else
				{
					j += 10;
					xx = _x + 180 + j * 10;
				}

				yy = _y + cardPos.y + 10;

				Graph.DrawImage(GameMain.game3Poker.img_moneyRect, xx, yy, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(GameMain.game3Poker.img_moneyRect, xx, yy, 0, 0, 0, 1, 1, 0, null);

				if (checkResult.jockbo > 0)
					Applet.DrawShadowString(xx, yy + 2, 1, 1, -1L, 0L, Game_3Poker.threeCardJockboName[checkResult.jockbo - 1]);
				else
				{
					Applet.DrawShadowString(xx, yy + 2, 1, 1, -1L, 0L, GameMain.cardNumberName[card[0].GetPokerCardNumber()] + " " + GameMain.cardNumberName[13]);
					
					if (player == 0)
					{
						// Player 0 gets "NO HAND" when no dealt card has a number of 10 or more.
						if (GetCardCntBigEqualValue(10) == 0)
						{
							yy += 50;
						
							Graph.DrawImage(GameMain.game3Poker.img_moneyRect, xx, yy, 0, 0, 0, 1, 1, 0, null);
							Graph.DrawImage(GameMain.game3Poker.img_moneyRect, xx, yy, 0, 0, 0, 1, 1, 0, null);
							Applet.DrawShadowString(xx, yy, 1, 1, -1L, 0L, "NO HAND");
						}
					}
				}
			}
		}
	}

	/**
	 * Example: index 27 is rank 1 in suit 2, so bit 1 is set in calcPockCard and in
	 * calcPockCardArr[2]. A repeated index sets the same bit again, so rank counts in CheckJockbo
	 * come from how many suit masks hold a bit.
	 */
	public void UpdateCalcCard()
	{
		initCalcCard();

		for (int i = 0; i < curCardCnt; i++)
		{
			int num = card[i].index % 13;
			int shape = card[i].index / 13;

			calcPockCard |= (1 << num);
			calcPockCardArr[shape] |= (1 << num);
		}
	}

	/**
	 * Checks every slot up to cardMaxnum, dealt or not, so leftover slots count with whatever
	 * state they still hold.
	 */
	public int GetSameState(int _val)
	{
		int k = 0;
		int i;
		for (i = 0; i < cardMaxnum; i++)
		{
			if (_val == card[i].state)
				k += 1;
		}

		return k;
	}

	/**
	 * Counts the non-null slots of the whole array, not the dealt cards; GetCardCount returns
	 * curCardCnt.
	 */
	public int GetCardCnt()
	{
		int k = 0;
		int i;
		for (i = 0; i < cardMaxnum; i++)
		{
			if (card[i] == null)
				continue;
			k += 1;
		}

		return k;
	}

	/**
	 * These rank counters look only at dealt cards and compare GetPokerCardNumber, not index % 13.
	 */
	public int GetCardCntBigValue(int _val)
	{
		int k = 0;
		int i;
		for (i = 0; i < curCardCnt; i++)
		{
			if (card[i].GetPokerCardNumber() > _val)
				k += 1;
		}

		return k;
	}

	public int GetCardCntBigEqualValue(int _val)
	{
		int k = 0;
		int i;
		for (i = 0; i < curCardCnt; i++)
		{
			if (card[i].GetPokerCardNumber() >= _val)
				k += 1;
		}

		return k;
	}

	public int GetCardCntSameNumber(int _val)
	{
		int k = 0;
		int i;
		for (i = 0; i < curCardCnt; i++)
		{
			if (card[i].GetPokerCardNumber() == _val)
				k += 1;
		}

		return k;
	}

	public int GetCardCntSameShape(int _val)
	{
		int k = 0;
		int i;
		for (i = 0; i < curCardCnt; i++)
		{
			if (card[i].GetPokerCardShape() == _val)
				k += 1;
		}

		return k;
	}

	/**
	 * True when the slot holds an object, dealt or not; _card must lie inside the array.
	 */
	public boolean CheckHasCard(int _card)
	{
		int k = card[_card] == null ? 0 : 1;
		return (k != 0) ? true : false;

	}

	/**
	 * Plays sound effect 11 and starts the 20-tick gather-and-reorder; CheckJockbo must have
	 * filled checkResult first, because Update applies cardIndexs at tick 9.
	 */
	public void StartCardMove()
	{
		Sound.SetEf(11, 1);
		ChangeState(STATE_CARD_MOVE);
	}

	/**
	 * Clears checkResult, rebuilds the masks from the dealt cards and evaluates them, leaving the
	 * order data in checkResult.
	 */
	public int CheckJockbo()
	{
		checkResult.init();
		UpdateCalcCard();
		return CheckJockbo(calcPockCard, calcPockCardArr);
	}

	/**
	 * Tests hands from strongest to weakest and returns at the first match, so the order of the
	 * checks is the rank ladder. On a match the grouped positions are listed first through
	 * GetArrIndexMatchNumber, then SetCardOrder appends the rest by falling rank; the no-argument
	 * overload clears checkResult before this runs.
	 */
	public int CheckJockbo(int _pkcard, int[] _pkcardarr)
	{
		int i, j, k;
		int	joktemp;
		int[] temp = new int[5];

		checkResult.jockbo = 0;
		
		if(gameKind == 7)
		{

			/* check royal straight flush */
			for (i = 0; i < 4; i++)
			{
				// 13 - cardMaxnum is 8, so bits 8 to 12, the five highest ranks, must all be set
				// in one suit.
				if ((_pkcardarr[i] >> 13 - cardMaxnum & 0x1f) == 0x1f)
				{
					SetCardOrder(checkResult, 0, curCardCnt);
					checkResult.jockbo = 9;
					return 9;
				}
			}
	
			/* check straight flush(only) */
			for (i = 0; i < 4; i++)
			{
				/* normal straight flush */
				for (j = 13 - cardMaxnum; j >= 0; j--)
				{
					// Slides a five-bit window from the top down, so the highest straight flush is
					// found first.
					if ((_pkcardarr[i] >> j & 0x1f) == 0x1f)
					{
						SetCardOrder(checkResult, 0, curCardCnt);
						checkResult.jockbo = 8;
						return 8;
					}
				}
	
				/* straight flush(A, 2, 3, 4, 5) */
				if ((_pkcardarr[i] & 0x100f) == 0x100f)
				{
					// 0x100f is bit 12 plus bits 0 to 3: the five-card run that wraps from the top
					// rank to the bottom one.
					SetCardOrder(checkResult, 0, curCardCnt);
					checkResult.MoveAceLast();
					checkResult.jockbo = 8;
					return 8;
				}
			}
	
			/* check four card */
			for (i = 12; i >= 0; i--)
			{
				// A rank's count is the number of the four suit masks that hold its bit.
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 4)
				{
					GetArrIndexMatchNumber(checkResult, i);
					SetCardOrder(checkResult, 0, curCardCnt);
					
					checkResult.jockbo = 7;
					return 7;
				}
			}
	
			/* check full house */
			ClbUtil.memset(temp, -1, 0, 5);
			// temp[3] and temp[2] hold the last rank seen with three and with two cards. Scanning
			// down from rank 12, the first time both are set, the triple's positions are listed
			// before the pair's, which places all five cards, so no SetCardOrder call follows.
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 3 || k == 2)
					temp[k] = i;
	
				if (temp[2] >= 0 && temp[3] >= 0)
				{
					GetArrIndexMatchNumber(checkResult, temp[3]);
					GetArrIndexMatchNumber(checkResult, temp[2]);
	
					checkResult.jockbo = 6;
					return 6;
				}
			}
	
			/* check flush */
			ClbUtil.memset(temp, 0, 0, 5);
			// Counts suits over all cardMaxnum slots rather than curCardCnt, so the hand must be
			// full.
			for (i = 0; i < cardMaxnum; i++)
				temp[card[i].index / 13] += 1;
	
			for (i = 0; i < 4; i++)
				if (temp[i] == 5)
				{
					SetCardOrder(checkResult, 0, curCardCnt);
					
					checkResult.jockbo = 5;
					return 5;
				}
	
			/* check straight(only) */
			for (i = 13 - cardMaxnum; i >= 0; i--)
				if ((_pkcard >> i & 0x1f) == 0x1f)
				{
					// Same windows as the straight flush, but on the suit-free mask calcPockCard.
					SetCardOrder(checkResult, 0, curCardCnt);
					checkResult.jockbo = 4;
					return 4;
				}
	
			if ((_pkcard & 0x100f) == 0x100f)
			{
				SetCardOrder(checkResult, 0, curCardCnt);
				checkResult.MoveAceLast();
				checkResult.jockbo = 4;
				return 4;
			}
	
			/* check triple */
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 3)
				{
					GetArrIndexMatchNumber(checkResult, i);
					SetCardOrder(checkResult, 0, curCardCnt);
					
					checkResult.jockbo = 3;
					return 3;
				}
			}
	
			/* check two pair */
			k = 0;
	
			int l, m;
			m = l = 0;
			// l takes the higher pair's rank and m the lower, so the order lists the higher pair,
			// the lower pair, then the remaining card.
			for (i = 12; i >= 0; i--)
			{
				j = 0;
				for (joktemp = 0; joktemp < 4; joktemp++)
					if ((_pkcardarr[joktemp] & 1 << i) != 0)
						j += 1;
	
				if (j == 2)
				{
					if (k == 0)
						l = i;
					else
						m = i;
	
					k += 1;
				}
	
				if (k == 2)
				{
					GetArrIndexMatchNumber(checkResult, l);
					GetArrIndexMatchNumber(checkResult, m);
					SetCardOrder(checkResult, 0, curCardCnt);
					
					checkResult.jockbo = 2;
					return 2;
				}
			}
	
			/* check one pair */
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 2)
				{
					GetArrIndexMatchNumber(checkResult, i);
					SetCardOrder(checkResult, 0, curCardCnt);
					
					checkResult.jockbo = 1;
					return 1;
				}
			}
		}
		else if(gameKind == 5)
		{
			/* check straight flush(only) */
			for (i = 0; i < 4; i++)
			{
				/* normal straight flush */
				for (j = 13 - cardMaxnum; j >= 0; j--)
				{
					// Three-card game: windows are three bits wide (mask 7) and start at 13 - 3 =
					// 10, and 0x1003 is bit 12 plus bits 0 and 1.
					if ((_pkcardarr[i] >> j & 7) == 7)
					{
						SetCardOrder(checkResult, 0, curCardCnt);
						checkResult.jockbo = 5;
						return 5;
					}
				}
	
				/* straight flush(A, 2, 3) */
				if ((_pkcardarr[i] & 0x1003) == 0x1003)
				{
					SetCardOrder(checkResult, 0, curCardCnt);
					checkResult.jockbo = 5;
					return 5;
				}
			}
	
			/* check three card */
			for (i = 12; i >= 0; i--)
			{
				// Here three of a kind outranks a straight, and a straight outranks a flush, so
				// the checks run in that order.
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 3)
				{
					GetArrIndexMatchNumber(checkResult, i);
					SetCardOrder(checkResult, 0, curCardCnt);
					
					checkResult.jockbo = 4;
					return 4;
				}
			}
	
			/* check straight(only) */
			for (i = 13 - cardMaxnum; i >= 0; i--)
				if ((_pkcard >> i & 7) == 7)
				{
					SetCardOrder(checkResult, 0, curCardCnt);
					checkResult.jockbo = 3;
					return 3;
				}
	
			if ((_pkcard & 0x1003) == 0x1003)
			{
				SetCardOrder(checkResult, 0, curCardCnt);
				checkResult.jockbo = 3;
				return 3;
			}
	
			/* check flush */
			ClbUtil.memset(temp, 0, 0, 5);
			// A flush needs all three slots in one suit.
			for (i = 0; i < cardMaxnum; i++)
				temp[card[i].index / 13] += 1;
	
			for (i = 0; i < 4; i++)
				if (temp[i] == 3)
				{
					SetCardOrder(checkResult, 0, curCardCnt);
					
					checkResult.jockbo = 2;
					return 2;
				}
	
			/* check one pair */
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 2)
				{
					GetArrIndexMatchNumber(checkResult, i);
					SetCardOrder(checkResult, 0, curCardCnt);
					
					checkResult.jockbo = 1;
					return 1;
				}
			}
		}
		
		// No hand: jockbo stays 0, and the unplaced dealt cards are ordered by falling rank.
		SetCardOrder(checkResult, 0, curCardCnt);
		return 0;
	}

	/**
	 * Appends the positions in [_start, _end) that are not yet marked in _cresult.checkBit to the
	 * order list, highest index % 13 first, and marks them. Example: ranks [5,2,9,5,0] with the
	 * pair at 0 and 3 placed; pass one compares slots 1 and 2 (2 < 9, swap) then 2 and 4 (no
	 * swap), pass two makes no swap, and positions 2, 1, 4 follow 0, 3. Ties keep their order.
	 */
	public int SetCardOrder(CheckResult _cresult, int _start, int _end)
	{
		int n = _end - _start;
		int tmp1, tmp2;
		boolean chk;

		// temp_order holds card indexes and check_order the positions that move with them; placed
		// positions are -1 and are skipped.
		int[] temp_order = new int[curCardCnt];
		int[] check_order = new int[curCardCnt];
		int i, j, no;

		for(i = 0 ; i < curCardCnt ; i++)
		{
			temp_order[i] = card[i].index;
			check_order[i] = i;
			if((_cresult.checkBit & (1 << i)) != 0)
				check_order[i] = -1;
		}

		/* bubble sort the unchecked cards by number, highest first */
		chk = true;
		tmp1 = tmp2 = 0;
		// Runs at most _end - _start passes and stops early after a pass with no swap.
		while (n != 0)
		{
			if (!chk)
				break;

			for (j = _start, no = 0, chk = false; j < _end; j++)
			{
				if (check_order[j] >= 0)
					no += 1;
				else
					continue;

				if (no == 1)
					tmp1 = j;
				else if (no == 2)
					tmp2 = j;

				if (no == 2)
				{
					if (temp_order[tmp1] % 13 < temp_order[tmp2] % 13)
					{
						int tmp = temp_order[tmp1];
						temp_order[tmp1] = temp_order[tmp2];
						temp_order[tmp2] = tmp;

						tmp = check_order[tmp1];
						check_order[tmp1] = check_order[tmp2];
						check_order[tmp2] = tmp;
						
						chk = true;
					}
					// Stepping j back makes the second slot of this pair the first of the next, so
					// each pass compares neighbouring unplaced slots in turn.
					j -= 1;
					no = 0;
				}
			}

			n -= 1;
		}

		// Writing stops once cardCnt reaches curCardCnt.
		for(i = _start ; i < _end ; i++)
		{
			if(check_order[i] >= 0 && _cresult.cardCnt < curCardCnt)
		 	{
				checkResult.cardIndexs[_cresult.cardCnt++] = check_order[i];
				_cresult.checkBit |= 1 << i;
			}
		}

		return _cresult.cardCnt;
	}

	/**
	 * Sorts the positions flagged in _checkbit by full card index, highest first, and writes them
	 * into _cresult from _cresult_cnt on, keeping at most curCardCnt - 1 entries; returns the new
	 * count. It orders by index rather than rank and marks nothing.
	 */
	public int SetCardOrder(int[] _cresult, int _cresult_cnt, int _checkbit, int _start, int _end)
	{
		int n = _end - _start - 1;
		int tmp1, tmp2;
		boolean chk;

		int[] temp_order = new int[curCardCnt];
		int[] check_order = new int[curCardCnt];
		int i, j, no;

		for(i = 0 ; i < curCardCnt ; i++)
		{
			temp_order[i] = card[i].index;
		}
		ClbUtil.memset(check_order, -1, 0, curCardCnt);
		// The positions in _checkbit are the ones sorted and written out, each starting as itself.
		for (i = _start; i < _end; i++)
			if ((_checkbit & (1 << i)) != 0)
				check_order[i] = i;

		chk = true;
		tmp1 = tmp2 = 0;
		while (n != 0)
		{
			if (!chk)
				break;

			for (j = _start, no = 0, chk = false; j < _end; j++)
			{
				if((_checkbit & (1 << j)) != 0)
					no += 1;
				else
					continue;

				if (no == 1)
					tmp1 = j;

				if (no == 2)
					tmp2 = j;

				if (no == 2 && temp_order[tmp1] < temp_order[tmp2])
				{
					int tmp = temp_order[tmp1];
					temp_order[tmp1] = temp_order[tmp2];
					temp_order[tmp2] = tmp;

					tmp = check_order[tmp1];
					check_order[tmp1] = check_order[tmp2];
					check_order[tmp2] = tmp;
					
					chk = true;
					j -= 1;
					no = 0;
				}
			}

			n -= 1;
		}

		for(i = _start ; i < _end ; i++)
		{
			if(check_order[i] >= 0 && _cresult_cnt < curCardCnt - 1)
		 	{
				_cresult[_cresult_cnt++] = check_order[i];
			}
		}

		return _cresult_cnt;
	}

	/**
	 * Same ladder as CheckJockbo, but it only returns the rank: it reads no card slots and does
	 * not touch checkResult, and it takes the flush suit counts from the indexes in _temp_order,
	 * which needs cardMaxnum entries.
	 */
	public int CheckJockboTest(int _pkcard, int[] _pkcardarr, int[] _temp_order)
	{
		int k = 0;
		int i, j;

		int	joktemp;
		int[] temp = new int[5];
		int[] temp2 = new int[5];

		if(gameKind == 7)
		{

			/* check royal straight flush */
			for (i = 0; i < 4; i++)
			{
				if ((_pkcardarr[i] >> 13 - cardMaxnum & 0x1f) == 0x1f)
					return 9;
			}
	
			/* check straight flush(only) */
			for (i = 0; i < 4; i++)
			{
				/* normal straight flush */
				for (j = 13 - cardMaxnum; j >= 0; j--)
				{
					if ((_pkcardarr[i] >> j & 0x1f) == 0x1f)
						return 8;
				}
	
				/* straight flush(A, 2, 3, 4, 5) */
				if ((_pkcardarr[i] & 0x100f) == 0x100f)
					return 8;
			}
	
			/* check four card */
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 4)
					return 7;
			}
	
			/* check full house */
			ClbUtil.memset(temp, 0, 0, 5);
			// Here temp only flags that some rank had three cards and some rank had two.
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 3 || k == 2)
					temp[k] = 1;
	
				if (temp[2] == 1 && temp[3] == 1)
					return 6;
			}
	
			/* check flush */
			ClbUtil.memset(temp, 0, 0, 5);
			for (i = 0; i < cardMaxnum; i++)
				temp[_temp_order[i] / 13] += 1;
	
			for (i = 0; i < 4; i++)
				if (temp[i] == 5)
					return 5;
	
			/* check straight(only) */
			for (i = 13 - cardMaxnum; i >= 0; i--)
				if ((_pkcard >> i & 0x1f) == 0x1f)
					return 4;
	
			if ((_pkcard & 0x100f) == 0x100f)
				return 4;
	
			/* check triple */
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 3)
					return 3;
			}
	
			/* check two pair */
			k = 0;
			for (i = 12; i >= 0; i--)
			{
				j = 0;
				for (joktemp = 0; joktemp < 4; joktemp++)
					if ((_pkcardarr[joktemp] & 1 << i) != 0)
						j += 1;
	
				if (j == 2)
				{
					if (k == 0)
						GetArrIndexMatchNumberTest(temp, i, _temp_order);
					else
						GetArrIndexMatchNumberTest(temp2, i, _temp_order);
	
					k += 1;
				}
	
				if (k == 2)
					return 2;
			}
	
			/* check one pair */
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 2)
				{
					return 1;
				}
			}
		}
		else if(gameKind == 5)
		{
			/* check straight flush(only) */
			for (i = 0; i < 4; i++)
			{
				/* normal straight flush */
				for (j = 13 - cardMaxnum; j >= 0; j--)
				{
					if ((_pkcardarr[i] >> j & 7) == 7)
					{
						return 5;
					}
				}
	
				/* straight flush(A, 2, 3) */
				if ((_pkcardarr[i] & 0x1003) == 0x1003)
				{
					return 5;
				}
			}
	
			/* check three card */
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 3)
				{
					return 4;
				}
			}
	
			/* check straight(only) */
			for (i = 13 - cardMaxnum; i >= 0; i--)
				if ((_pkcard >> i & 7) == 7)
				{
					return 3;
				}
	
			if ((_pkcard & 0x1003) == 0x1003)
			{
				return 3;
			}
	
			/* check flush */
			ClbUtil.memset(temp, 0, 0, 5);
			for (i = 0; i < cardMaxnum; i++)
				temp[_temp_order[i] / 13] += 1;
	
			for (i = 0; i < 4; i++)
				if (temp[i] == 3)
				{
					return 2;
				}
	
			/* check one pair */
			for (i = 12; i >= 0; i--)
			{
				k = 0;
				for (j = 0; j < 4; j++)
					if ((_pkcardarr[j] & 1 << i) != 0)
						k += 1;
	
				if (k == 2)
				{
					return 1;
				}
			}
		}
		
		return 0;
	}

	/**
	 * Writes the positions of dealt cards in suit _shape (index / 13) into the array and returns
	 * how many; the array must be large enough to hold them.
	 */
	public int GetArrIndexMatchShape(int[] _calcpokcardArr, int _shape)
	{
		int cnt = 0;
		for (int i = 0; i < curCardCnt; i++)
		{
			if (card[i] != null)
			{
				if (card[i].index / 13 == _shape)
					_calcpokcardArr[cnt++] = i;
			}
		}

		return cnt;
	}

	/**
	 * Appends each dealt position of rank _num and marks it in checkBit, but adds nothing once
	 * cardCnt reaches the array's length minus one.
	 */
	public int GetArrIndexMatchNumber(CheckResult _cresult, int _num)
	{
		for (int i = 0; i < curCardCnt; i++)
		{
			if (card[i] != null)
			{
				if (card[i].index % 13 == _num)
				{
					if(_cresult.cardCnt < _cresult.cardIndexs.length - 1)
					{
						_cresult.cardIndexs[_cresult.cardCnt++] = i;
						_cresult.checkBit |= 1 << i;
					}
				}
			}
		}

		return _cresult.cardCnt;
	}

	public int GetArrIndexMatchNumber(int[] _calcpokcardArr, int _num)
	{
		int cnt = 0;
		for (int i = 0; i < curCardCnt; i++)
		{
			if (card[i] != null)
			{
				if (card[i].index % 13 == _num)
					_calcpokcardArr[cnt++] = i;
			}
		}

		return cnt;
	}

	/**
	 * Works on a plain list of indexes instead of the slots, so the positions refer to
	 * _temp_order.
	 */
	public int GetArrIndexMatchNumberTest(int[] _calcpokcardArr, int _num, int[] _temp_order)
	{
		int cnt = 0;
		for (int i = 0; i < curCardCnt; i++)
		{
			if (_temp_order[i] % 13 == _num)
				_calcpokcardArr[cnt++] = i;
		}

		return cnt;
	}

	/**
	 * Returns the last dealt position holding card index _idx, or -1 if there is none.
	 */
	public int GetIndexMatchCard(int _idx)
	{
		int ret = -1;
		for (int i = 0; i < curCardCnt; i++)
		{
			if (card[i] != null)
			{
				if (card[i].index == _idx)
					ret = i;
			}
		}

		return ret;
	}
}
