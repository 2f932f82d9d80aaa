/*
 * Keeps an ordered list of Card objects whose front is the next card dealt. Decks are built either
 * as full 52-card sets per deck, optionally shuffled, or by appending cards through addCard,
 * addCards, addTest and addRandomCards; addSpecialDeck then rearranges an existing deck so chosen
 * values land at given positions. dealNextCard removes the front card and reports the old and new
 * counts to listeners registered through addPropertyChangeListener. getCardPosition and checkDeck
 * scan up to the numCards counter, which the constructors, addCard, clear and dealNextCard keep
 * alongside the list.
 */
package com.daldetia.countinglegend;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;

/**
 * numCards counts the cards held: adding raises it and dealing lowers it, so it equals
 * GetNumCards().
 */
public class Deck
{
  private LinkedList<Card> myCards = new LinkedList<Card>();
  private int numCards;
  protected PropertyChangeSupport propertyChangeSupport;   // card deal event
  
  public Deck()
  {
  	myCards.clear();
	numCards = 0;
	propertyChangeSupport = new PropertyChangeSupport(this);
  }
  
  public Deck(int numDecks, boolean shuffle)
  {
  	// Two decks give 104 cards, numbered 1-13 within each of the four suits, in order suit by suit
  	// before any shuffle.
  	numCards = numDecks * 52;
  	myCards.clear();
  	
  	int c = 0;  // card index
  	for (int d = 0; d < numDecks; d++)
  	  for (int s = 0; s < 4; s++)  // suit index
  	    for (int n = 1; n <= 13; n++)  // value index
        {
  	  	  // c always equals the list size here, so each card is appended.
  	  	  myCards.add(c, new Card(Card.Suit.values()[s], n));
  	  	  c++;
  	    }
  
  	if (shuffle)
  	  this.shuffle();
  	
	propertyChangeSupport = new PropertyChangeSupport(this);
  } // deck constructor
  
  public void clear()
  {
  	myCards.clear();
  	numCards = 0;
  }
  
  public void shuffle()
  {
    Collections.shuffle(myCards);
  }
  
  public Card dealNextCard()   // propertyChange event called
  {
	int oldCardCount = GetNumCards();
    // An empty deck makes removeFirst throw NoSuchElementException before any event fires.
    Card top = myCards.removeFirst();
    numCards--;
    int newCardCount = GetNumCards();
    // Old and new counts always differ by one, so PropertyChangeSupport delivers the event; a full
    // deck reports 52 then 51.
    propertyChangeSupport.firePropertyChange("propertyCardDeal", oldCardCount, newCardCount);
    return top;
  }
  
  public void printDeck(int numToPrint)   // numToPrint <= numCards
  {
    for (int c = 0; c < numToPrint; c++)
    { System.out.printf("% 3d/%d %s\n", c + 1, numCards, myCards.get(c).toString());
     }
    System.out.printf("\t\t[%d other]\n", numCards - numToPrint);
  }
  
  public int GetNumCards()  // looks up total number of cards left (in) deck
  {
  	return myCards.size();
  }
  
  public void addCard(int s, int n)
  {
	Card aCard = new Card(Card.Suit.values()[s], n);
	myCards.add(aCard);
	numCards ++; 
  }
  
  public void addCards(ArrayList<Integer> cards)     
  {
	for (int i = 0; i<cards.size(); i++)    
    {addCard(i%4, cards.get(i)); // mod since 4 suits are repeated
  }
  }
  
  
  public void addTest(int scenario)
  {
	ArrayList<Integer> cards = new ArrayList<Integer>();
    // Used when scenario is not 1-13; each case replaces it with its own fixed opening order.
    int [] cardsArray = {8,8,6,6,2,3,8,9,5};  // in order
	cards.clear();
	switch (scenario)
	{
	 case 1:  int[] cards1 = { 10,6,6,1,5,10,8,9,6};
	          cardsArray = cards1;
	          break;
	 case 2:  int [] cards2 = {8,8,6,2,3,10,2,3};
	          cardsArray = cards2;
	          break;
	 case 3: int [] cards3 = {8,8,1,6,6,10,2,3};
	          cardsArray = cards3;
	          break;
	 case 4: int [] cards4 = {8,8,5,6,6,1,2,3};
    	      cardsArray = cards4;
    	      break;
	 case 5: int [] cards5 = {8,8,10,6,6,1,2,3};
    	      cardsArray = cards5;
    	      break;
	 case 6: int [] cards6 = {1,10,10,10,10,1,2,3,2};
    	      cardsArray = cards6;
    	      break;
	 case 7: int [] cards7 = {5,4,6,6,4,8,10,3};
    	      cardsArray = cards7;
    	      break;
	 case 8: int [] cards8 = {9,6,6,2,1,9,8,1,5,5,9};
    	      cardsArray = cards8;
    	      break;
	 case 9: int [] cards9 = {8,8,7,8,8,6,8,3,3};
    	      cardsArray = cards9;
    	      break;
	 case 10: int [] cards10 = {8,8,6,8,8,1,8,6,3};
    	      cardsArray = cards10;
    	      break;
	 case 11: int [] cards11 = {8,8,6,2,3,6,8,6,3};
    	      cardsArray = cards11;
    	      break;
	 case 12: int [] cards12 = {7,8,6,2,3,6,8,6,3};
    	      cardsArray = cards12;
    	      break;
	 case 13: int [] cards13 = {1,1,6,1,1,10,1,1,1};
    	      cardsArray = cards13;
    	      break;
	}
     
	for (int i=0;i<cardsArray.length;i++)
	 cards.add(i, cardsArray[i]);
	   
      // The fixed values go after any cards already held, and 40 random cards follow them, so
      // scenario 8 adds 51 cards.
      addCards(cards);
	  
      addRandomCards(40);   // fill the rest with random cards
  } 
  
  public void addRandomCards(int nCards)
  {
	  Random generator = new Random();
	  int s;
	  for (int i = 0; i < nCards; i++)
	  {
		// Each card gets a uniform suit 0-3 and value 1-13 from a new Random each call, so
		// duplicates are possible.
		s  = generator.nextInt(4);
		int n = generator.nextInt(13) + 1;
		addCard(s, n);
	  }
  }
  
  public void addSpecialDeck(int players, int playerCard1, int playerCard2, int dealerCard)
  { // move the requested cards from the second half of the deck into the deal positions
    final int startPos=26;
    boolean p1Done = false, p2Done = false, dealerDone = false;
    // With players = 2 the three targets are positions 1, 4 and 6; with one player they are 1, 3
    // and 4.
    final int pCard1Pos = 1 ;   // 0-indexed position
    int pCard2Pos = players+2 ;
    int dealerCardPos = (players+1)*2; 
    int posD; // dealer card position
    int pos1, pos2;
    while (!p1Done || !p2Done || !dealerDone)
    {    
     p1Done = p2Done = dealerDone = false;  // a pass counts only when it places all three
     // Only positions 26 onward are searched, so each chosen card comes from the second half and
     // is swapped forward.
     pos1 = getCardPosition(playerCard1, startPos);
     if (pos1 > 0)  
     {    swapCards (pCard1Pos, pos1);
          p1Done = true;	 }
     pos2 = getCardPosition(playerCard2, startPos);       
     if (pos2 > 0)
     {  swapCards (pCard2Pos, pos2);
    	   p2Done = true;  }
     posD = getCardPosition(dealerCard, startPos);       
     if (posD > 0)
     {  swapCards (dealerCardPos, posD);   
       dealerDone = true;  }
     if (p1Done && p2Done && dealerDone) continue;
     // If any value is missing from position 26 on, the whole deck is reshuffled and all three are
     // searched again; the loop ends only after one pass places all three.
     shuffle();
    }
  } // add special deck
	        
   private int getCardPosition(int cardNum, int startPosition)
   { int pos;
     boolean findFlag;
     findFlag= false;
     pos = startPosition-1;
     // Returns the first index at or after startPosition holding that value, or -1; the bound uses
     // numCards, not the list size.
     while (pos<numCards-1 && !findFlag)
     { pos++;
  	  if (myCards.get(pos).getNumber() == cardNum)
     	    findFlag= true; }
     if (!findFlag)   pos = -1;    	
      return pos;
   }
	        
   private void swapCards(int card1,int card2)
   {
      Card cardTemp = myCards.get(card1);
      // LinkedList get and set walk the list, so each swap costs time linear in the position.
      myCards.set(card1, myCards.get(card2));
	  myCards.set(card2,cardTemp);
   	}
	  
   public boolean checkDeck()
   {   
    int [] numCount = new int[14];  // indexed by card number 1-13
    boolean printFlag = true;   // print card counts to console
    boolean deckFlag = true;
    int i,j;
    for (i=1;i<14;i++) numCount[i] = 0;
    for (j=0;j<numCards;j++)
     numCount [myCards.get(j).getNumber()] ++ ; 
    if (printFlag) 
    { System.out.println(); 
      for (i=1;i<14;i++) 
      System.out.printf("%d: %d, ", i, numCount[i]);
     	 }  
    // Every value 1-13 must have the same count as value 2: a full single deck has 4 of each and
    // passes, while a deck short one ace fails.
    for (i=1;(i<14 && deckFlag);i++) 
    { if (numCount[i] != numCount[2]) deckFlag = false; }
    return deckFlag;
   }  // checkDeck
   
 // propertyChange event emitted when  deal next card
    
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
    	propertyChangeSupport.addPropertyChangeListener(listener);
    }
} // Deck
