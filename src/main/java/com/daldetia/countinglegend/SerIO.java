/*
 * A plain data holder with only public fields and no methods, marked Serializable so Java object
 * serialization can write and restore it. Every array is allocated at a fixed size when the object
 * is built.
 */
package com.daldetia.countinglegend;

import java.io.Serializable;

public class SerIO  implements Serializable{
	public int scoreBestRound, numCardIndex, numDeckIndex, countCorrect;
	public long legendScore, scorePeak;
	/**
	 * Five rows of four entries each; an index beyond either bound throws.
	 */
	public double timeArray[][] = new double[5][4];
	public boolean unlockCard[] = new boolean[6];
	public boolean unlockDeck[] = new boolean[4];
	public boolean unlockAd;
	public boolean googleAutoSignIn;
	public boolean uploadInfoGoogle;
	public String playerName; 
	public int slotInt[] = new int[10];
	public double slotDouble[] = new double[10];
	public boolean slotBoolean[] = new boolean[10];
	
}
