/*
 * Holds one movement or effect record with its state, tick counters and vectors. Its kind and its
 * five-slot value array are kept only in packed form through ClbUtil's cipher helpers, keyed by
 * Applet.testValue.
 */
package com.ellator.game.maniacas.game;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.lib.ClbUtil;
import com.ellator.game.maniacas.lib.stVector2;

public class MoveApplyEffect {
	/**
	 * Holds packed words; read entries through GetValue rather than by index.
	 */
	private int[] value = new int[5];

	// * 이동 및 주사위턴 제스쳐, 스킬, 플래그 다양한 값을 정의한다.
	public byte state;
	public int state_tick;
	public int tick;
	public int param;
	public int force;
	public stVector2 curvec =  new stVector2();
	public stVector2 targetpos = new stVector2();
	public stVector2 moveVec =  new stVector2();
	public stVector2 beforeVec =  new stVector2();
	public stVector2 calcVec =  new stVector2();
	private byte kind;

	public void init() {
		ClbUtil.PackCipherIntArrayMemset(Applet.testValue, value, 0, 0, value.length );
		// Resets state and state_tick to 0; ticks, vectors and kind are left as they were.
		ChangeState(0);
	}

	public void ChangeState( int s ) {
		state = (byte) s;
		state_tick = 0;
	}

	public void Copy( MoveApplyEffect pSch) {
		kind = pSch.kind;
		// Copies the packed words unchanged. Both objects pack with the same Applet.testValue, so
		// no unpack is needed.
		ClbUtil.memcpy(pSch.value, 0, value, 0, value.length );
		state = pSch.state;
		state_tick = pSch.state_tick;
		tick = pSch.tick;
		param = pSch.param;
		force = pSch.force;
		curvec.copy( pSch.curvec );
		targetpos.copy( pSch.targetpos );
		moveVec.copy( pSch.moveVec );
		beforeVec.copy( pSch.beforeVec );
		calcVec.copy(  pSch.calcVec );
	}

	public byte GetKind() {
		return  ClbUtil.GetUnpackValueCipher(Applet.testValue, kind);
	}
	public void SetKind( byte k ) {
		kind =  ClbUtil.PackValueCipher(Applet.testValue, k);
	}

	public  int GetValue( int n ) {
		return ClbUtil.GetUnpackCipherByIntArrayIndex(Applet.testValue, value, n);
	}

	public void SetValue( int n, int val ) {
		ClbUtil.SetPackCipherByIntArrayIndex(Applet.testValue, value, n, val);
	}

	public void AddValue( int n, int val ) {
		// Unpacks, adds and repacks; for example, a slot holding 7 with AddValue(n, 3) stores 10.
		SetValue( n, GetValue( n ) + val );
	}

}
