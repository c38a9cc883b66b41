package com.ellator.game.maniacas.cdata;

import com.ellator.game.maniacas.Applet;
import com.ellator.game.maniacas.game.GameMain;
import com.ellator.game.maniacas.lib.Graph;
import com.ellator.game.maniacas.lib.PixelOp;

/**
 * Coins and chips thrown up that fall, bounce on a floor and fade (the jewel box of the pachi
 * slot). They are drawn with frames 3 (coin) and 4 (chip) of GameMain.imgEffSpot.
 */
public class Particle_Money {
	public final static int PARTICLE_MAXNUM = 40;
	public final static int PARTICLE_LIFE = 45;
	public final static int GRAVITY = 2;
	
	private int[] px = new int[PARTICLE_MAXNUM];
	private int[] py = new int[PARTICLE_MAXNUM];
	private int[] vx = new int[PARTICLE_MAXNUM];
	private int[] vy = new int[PARTICLE_MAXNUM];
	private int[] floorY = new int[PARTICLE_MAXNUM];
	private int[] kind = new int[PARTICLE_MAXNUM];
	private int[] tick = new int[PARTICLE_MAXNUM];
	private int particleCount;
	
	public void Init()
	{
		particleCount = 0;
	}
	
	/**
	 * A full pool drops the new particle.
	 */
	public void ParticleGenerate( int x, int y, int speedX, int speedY, int floor, int moneyKind )
	{
		if ( particleCount >= PARTICLE_MAXNUM ) return;
		
		int i = particleCount++;
		px[i] = x;
		py[i] = y;
		vx[i] = speedX;
		vy[i] = speedY;
		floorY[i] = floor;
		kind[i] = moneyKind;
		tick[i] = 0;
	}
	
	/**
	 * One frame: gravity, a bounce at half speed on the floor, and removal at the end of life.
	 */
	public void ParticleControl()
	{
		for ( int i = 0 ; i < particleCount ; i++ )
		{
			tick[i]++;
			vy[i] += GRAVITY;
			px[i] += vx[i];
			py[i] += vy[i];
			
			if ( py[i] > floorY[i] && vy[i] > 0 )
			{
				py[i] = floorY[i];
				vy[i] = -(vy[i]>>1);
				vx[i] = vx[i]>>1;
			}
			
			if ( tick[i] > PARTICLE_LIFE )
			{
				particleCount--;
				px[i] = px[particleCount];
				py[i] = py[particleCount];
				vx[i] = vx[particleCount];
				vy[i] = vy[particleCount];
				floorY[i] = floorY[particleCount];
				kind[i] = kind[particleCount];
				tick[i] = tick[particleCount];
				i--;
			}
		}
	}
	
	public void DrawParticle()
	{
		for ( int i = 0 ; i < particleCount ; i++ )
		{
			Applet.gPixelOp.kind = 0;
			// The last 10 ticks fade out.
			if ( tick[i] > PARTICLE_LIFE-10 )
				PixelOp.set( Applet.gPixelOp, 1, (PARTICLE_LIFE-tick[i])*25, 0xff000000L );
			
			Graph.DrawImage( GameMain.imgEffSpot, px[i], py[i], 0, 3+kind[i], 0, 1, 1, 0, Applet.gPixelOp );
		}
	}
}
