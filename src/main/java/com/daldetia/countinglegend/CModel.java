/*
 * Holds a player's game state as the Application object: the chosen card and deck counts, scores,
 * best times, unlock flags and sign-in options, plus the current Deck and round timing. init
 * either loads the saved profile through SerIORead or builds a fresh one with resetProfile, and
 * then derives numCardShow and numDecks from the two saved indices. SerIOWrite copies the
 * persisted fields into a SerIO object and serializes it to the same private file that SerIORead
 * reads, so a field added to one must be added to the other. scale, scaleImage,
 * showUploadInfoToast, countInput, theDeck, resultState and startTime are not written, so they
 * start from their defaults on each launch.
 */
package com.daldetia.countinglegend;

import android.app.Application;
import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;

public class CModel extends Application
{
    private int maxCardsLeft = 4;
    /**
     * cardIndex maps into this array through init and setCardIndex; index 2 gives numCardShow 3.
     */
    private int [] cardArray = {1,2,3,4,5,6}; 
    /**
     * deckIndex maps into this array through init and setDeckIndex; index 3 gives 8 decks.
     */
    private int [] deckArray = {1,2,4,8};   
	// array dim [5,4] for Card-Deck training
    private double[][] timeArray = new double [5][4];  
    private boolean [] unlockCard = new boolean[6];     
    private boolean [] unlockDeck = new boolean[4];   // unlock 4 decks
    /**
     * Handed out as is by getUnlockValue; nothing in this class reads it.
     */
    private long [] unlockValue = {0,0,150,500,1500,3000,0,0,300,750,5000};
    private int  countCorrect = 0;  // shown as "100+" once it reaches 100
    /**
     * The three slot arrays have no getters here; only SerIORead, which replaces them, and
     * SerIOWrite, which saves them, touch them.
     */
    private int[] slotInt = {0,0,0,0,0,0,0,0,0,0};
    private double [] slotDouble = {0,0,0,0,0,0,0,0,0,0};
    private boolean [] slotBoolean = {false,false,false,false,false,false,false,false,false,false};
        private boolean googleAutoSignIn = false;
        private boolean uploadInfoGoogle = false;
        private boolean showUploadInfoToast = true;
    private int numCardShow;
    private int cardIndex;  // 0-5
    private int numDecks;
    private int deckIndex;  // 0-3
    private int basePts = 10;
    /**
     * Returned by reference through getPtsCardMul and getPtsDeckMul, so writes into the returned
     * array change the model.
     */
    private int [] ptsCardMul = {1,2,3,5,8,10};
    private int [] ptsDeckMul = {1,2,4,8};    
    private int countInput;
    private long legendScore ;
    private long scorePeak ;
    private int scoreBestRound ;
    private String playerName;
    private boolean newProfile = true;
    private double scale = 1;
    private double scaleImage=1; 
    private Deck theDeck = null;
    private boolean resultState = false;
    private long startTime = 0;
    String serFileName = "CL_save.ser";  // app-private internal storage file

    public void init(boolean serFileExist)
    {                	
        // If the file exists but the read fails, the fields stay untouched and playerName is still
        // null, so the profile is reset rather than kept half-loaded.
        if (serFileExist)
           { System.out.println("Read settings from SerIORead()");
            SerIORead();
            if ((playerName==null)||(playerName.isEmpty()))
                 resetProfile(); }
        else resetProfile();
        // Derived after either branch so the counts match the indices just loaded or reset;
        // resetProfile alone does not set them.
        numCardShow = cardArray[cardIndex];
        numDecks = deckArray[deckIndex];
    }  // init
    
    public int getNumDecks()
    {
    	return numDecks;
    }
    
    public void setNumDecks(int numDecks)
    {
    	this.numDecks = numDecks;
    }
    
    public int getMaxCardsLeft()
    {
    	return maxCardsLeft;
    }

    
    public void setMaxCardsLeft(int maxCardsLeft)
    {
    	this.maxCardsLeft = maxCardsLeft;
    }
    


	public int getNumCardShow()
	{
		return numCardShow;
	}

	public void setNumCardShow(int numCardShow)
	{
		this.numCardShow = numCardShow;
	}
    
	public int getCardIndex()
	{
		return cardIndex;
	}

	public void setCardIndex(int cardIndex)
	{
		this.cardIndex = cardIndex;
		// Keeps numCardShow in step with the index, which must be 0-5 or the array lookup throws
		// ArrayIndexOutOfBoundsException.
		numCardShow = cardArray[cardIndex];
	}
	
	public int getDeckIndex()
	{
		return deckIndex;
	}

	public void setDeckIndex(int deckIndex)
	{
		this.deckIndex = deckIndex;
		// Same pairing for decks: the index must be 0-3, and index 2 sets numDecks to 4.
		numDecks = deckArray[deckIndex];
	}
    
	public int getBasePts()
    {
    	return basePts;
    }  // getBasePts
	
	public int [] getPtsCardMul()
	{
		return ptsCardMul;
	}  //getPtsCardMul
	
    public int [] getPtsDeckMul()
    {
    	return ptsDeckMul;
    }
    
    public long getLegendScore()
    {
    	return legendScore;
    }
    
    public void setLegendScoreVar(int legendScoreVar)
    {
    	// Adds a signed change and clamps at zero: a score of 30 with a change of -50 ends at 0,
    	// not -20.
    	legendScore += legendScoreVar;
    	if (legendScore < 0)
        	legendScore = 0;
    }
    
    public void SerIORead()
    {
    	  SerIO ser = null ;       // Deserialization
	      // Both streams are closed on every path, a failed read included.
	      try (FileInputStream fileIn = openFileInput(serFileName);    // cannot use full path
	           ObjectInputStream in = new ObjectInputStream(fileIn))
	      {
	         ser = (SerIO) in.readObject(); }
	      catch(IOException i)
	      {
	         i.printStackTrace();
	         return; }
	      catch(ClassNotFoundException c)
	      {
	         System.out.println("SerIO class not found");
	         c.printStackTrace();
	         return; }
	      System.out.println("Deserialized SerIO...");
	      System.out.println("Player Name: " + ser.playerName);
	      System.out.println("Legend Score: " + ser.legendScore);
	   
	      // Arrays from the file replace the model's arrays outright, so their sizes come from the
	      // saved data rather than the field initializers.
	      cardIndex = ser.numCardIndex;
	      deckIndex = ser.numDeckIndex;
	      legendScore = ser.legendScore;
	      playerName = ser.playerName;
	      scorePeak = ser.scorePeak;
	      scoreBestRound = ser.scoreBestRound;
	      timeArray = ser.timeArray;
	      unlockCard = ser.unlockCard;
	      unlockDeck = ser.unlockDeck;
	      unlockAd = ser.unlockAd;
	      countCorrect = ser.countCorrect;
	      googleAutoSignIn = ser.googleAutoSignIn;
	      uploadInfoGoogle = ser.uploadInfoGoogle;
	      slotInt = ser.slotInt;
	      slotDouble = ser.slotDouble;
	      slotBoolean = ser.slotBoolean;
    }  // SerIORead
    
    
    public void SerIOWrite()
    {
    	// The arrays are shared by reference with ser, a local object used only for this write.
    	SerIO ser = new SerIO();      // Serialization
       
    	ser.playerName=playerName;
    	ser.numCardIndex = cardIndex;
    	ser.numDeckIndex = deckIndex;
    	ser.legendScore = legendScore;
    	ser.scorePeak = scorePeak;
    	ser.scoreBestRound = scoreBestRound;
    	ser.timeArray = timeArray;
    	ser.unlockCard = unlockCard;
    	ser.unlockDeck = unlockDeck;
			ser.unlockAd = unlockAd;
			ser.countCorrect = countCorrect;
			ser.googleAutoSignIn = googleAutoSignIn;
			ser.uploadInfoGoogle = uploadInfoGoogle;
			ser.slotInt = slotInt;
			ser.slotDouble = slotDouble;
			ser.slotBoolean = slotBoolean;

    	System.out.println("To write Serialized data");
     // MODE_PRIVATE replaces any earlier file contents; an IOException is only printed, so callers
     // cannot tell whether the save succeeded.
     try (FileOutputStream fileOut = openFileOutput(serFileName, Context.MODE_PRIVATE);
    		 ObjectOutputStream out = new ObjectOutputStream(fileOut))
    	 { 	out.writeObject(ser);
 	    	 out.close();    // flushes before the message; a second close does nothing
       	 System.out.println("Serialized data is saved in " + serFileName);   }
    	   catch(IOException i)
    		 { i.printStackTrace();  }
    }  // SerIOWrite
	   
	public String getPlayerName()
	{
		return playerName;
	}
	
	public void setPlayerName(String playerName)
	{
		this.playerName = playerName;
	}
	
	public int getCountInput()
	{
		return countInput;
	}
	
	public void setCountInput(int countInput)
	{
		this.countInput = countInput;
	}
	
	public Deck getTheDeck()
	{
		return theDeck;
	}
	
	public void setTheDeck(Deck theDeck)
	{
		this.theDeck = theDeck;
	}
	
	public boolean isResultState()
	{
		return resultState;
	}
	
	public void setResultState(boolean resultState)
	{
		this.resultState = resultState;
	}
	
	public long getStartTime()
	{
		return startTime;
	}
	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}
	

	
    
    public String getLegendScoreStr() {
    	// Groups digits in threes: a score of 1234567 prints as 1,234,567, using the default
    	// locale's separator.
    	DecimalFormat formatter = new DecimalFormat("#,###,###");
    	return formatter.format(legendScore);
    }
    
    public String getScorePeakStr() {
    	DecimalFormat formatter = new DecimalFormat("#,###,###");
    	// A display call raises the stored peak to the current score, so the peak only climbs here
    	// and is saved on the next SerIOWrite.
    	if (scorePeak < legendScore) 
    		scorePeak = legendScore;
    	return formatter.format(scorePeak);
    }

    public String getbestRoundStr() {
    	DecimalFormat formatter = new DecimalFormat("#,###,###");
    	return formatter.format(scoreBestRound);
    }   
    
    public String getCorrectCountsStr() {
    	DecimalFormat formatter = new DecimalFormat("#,###,###");
      String CorrectCountsStr;
      if (countCorrect<100)
       CorrectCountsStr = formatter.format(countCorrect);
      else CorrectCountsStr = "100+";
    	return CorrectCountsStr;
    }   	
    
    
	public String getSerFileName()
	{
		return serFileName;
	}


	public long getScorePeak()
	{
		return scorePeak;
	}


	public void setScorePeak(long scorePeak)
	{
		this.scorePeak = scorePeak;
	}


	/**
	 * Returns the live array; a caller that changes it changes what SerIOWrite saves.
	 */
	public boolean[] getUnlockCard()
	{
		return unlockCard;
	}


	public void setUnlockCard(boolean[] unlockCard)
	{
		this.unlockCard = unlockCard;
	}


	public boolean[] getUnlockDeck()
	{
		return unlockDeck;
	}


	public void setUnlockDeck(boolean[] unlockDeck)
	{
		this.unlockDeck = unlockDeck;
	}
	
    private boolean unlockAd;
	

	public boolean isUnlockAd()
	{
		return unlockAd;
	}

	public void setUnlockAd(boolean unlockAd)
	{
		this.unlockAd = unlockAd;
	}
	

	public double[][] getTimeArray()
	{
		return timeArray;
	}


	public void setTimeArray(double[][] timeArray)
	{
		this.timeArray = timeArray;
	}
	
	

	
	public void setTimeArrayCell(double timeArrayCell , int row,  int col)
	{
		 // row and col must fit the table in use, 5x4 unless a loaded table has another shape.
		 timeArray[row][col] = timeArrayCell;
	}


	public int getScoreBestRound()
	{
		return scoreBestRound;
	}


	public void setScoreBestRound(int scoreBestRound)
	{
		this.scoreBestRound = scoreBestRound;
	}


	public long[] getUnlockValue()
	{
		return unlockValue;
	}
	
	public void setUnlockCardCell(int i)
	{
		// Sets one flag only; locking again needs setUnlockCard with a new array.
		unlockCard[i] = true;
	}

	public void setUnlockDeckCell(int i)
	{
		unlockDeck[i] = true;
	}


	public double getScale()
	{
		return scale;
	}


	public void setScale(double scale)
	{
		this.scale = scale;
	}


	public boolean isUploadInfoGoogle()
	{
		return uploadInfoGoogle;
	}


	public void setUploadInfoGoogle(boolean uploadInfoGoogle)
	{
		this.uploadInfoGoogle = uploadInfoGoogle;
	}


	public boolean isGoogleAutoSignIn()
	{
		return googleAutoSignIn;
	}


	public void setGoogleAutoSignIn(boolean googleAutoSignIn)
	{
		this.googleAutoSignIn = googleAutoSignIn;
	}


	public boolean isShowUploadInfoToast()
	{
		return showUploadInfoToast;
	}


	public void setShowUploadInfoToast(boolean showUploadInfoToast)
	{
		this.showUploadInfoToast = showUploadInfoToast;
	}


	public int getCountCorrect()
	{
		return countCorrect;
	}


	public void increaseCountCorrect()
	{
		countCorrect++;
	}


	public void resetProfile()
		{    System.out.println("Create new profile");
         cardIndex = 0;   // Start with 1 card
         deckIndex = 0;    // Start with 1 Deck
         // A new profile starts with 100 points, and the peak is set equal so it starts there too.
         legendScore = 100;
         playerName = "Name";
         scorePeak = legendScore;
         scoreBestRound=0;
         countCorrect = 0;
         // Every cell of the 5x4 time table starts at 999.0.
         for (int i=0;i<5;i++)
         { for (int j=0;j<4;j++)
      	   timeArray[i][j] = 999.0; 
         }  
      // Card choices 0 and 1 and deck choices 0 and 1 start unlocked, the rest locked; sign-in,
      // upload and slot settings keep their current values.
      unlockCard[0]=true;
      unlockCard[1]=true;
      unlockCard[2]=false;
      unlockCard[3]=false;
      unlockCard[4]=false;
      unlockCard[5]=false;
      unlockDeck[0]=true;
      unlockDeck[1]=true;
      unlockDeck[2]=false;
      unlockDeck[3]=false;
      
         unlockAd = false;  // starts locked
         }      	
	
public double getScaleImage()
	{
		return scaleImage;
	}


	public void setScaleImage(double scaleImage)
	{
		this.scaleImage = scaleImage;
	}


}  // CModel
