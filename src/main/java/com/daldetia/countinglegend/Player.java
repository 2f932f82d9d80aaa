package com.daldetia.countinglegend;

import java.util.LinkedList;

public class Player {

	// Private Vars
	private LinkedList<Card> hand = new LinkedList<>();
	private boolean splitAlready, isDone, isSurrender = false, withGUI = false;
	/**
	 * numCards must always equal hand.size(), because the loops and showLastCard index the list by
	 * numCards rather than by its size.
	 */
	private int numCards, aBet, playerID, numAces;
	private String status = "";
	private String name;
	
	// Constructor
	public Player(int pID, String aName) {
		this.playerID = pID;
		name = aName;
		emptyHand();
		isDone = false;
	}
		
	public LinkedList<Card> getHand() {
		return hand;
	}
	
	// Empty the Hand
	public void emptyHand() {
		hand.clear();
		this.numCards = 0; 
		this.numAces=0;
		this.splitAlready = false;
	} 

	// Add a Card to the Player's Hand
	public boolean addCard(Card aCard) {
		hand.add(aCard);
		numCards++;
		// True while the hand has not busted after the new card, counting aces at their best
		// value.
		return getHandSum()<=21;
	}	

	// Get the sum of the Hand
	public int getHandSum() {
		// Each ace starts at 11. aceFlag tracks how many aces are still counted at 11, so each one
		// can drop to 1 only once.
		int handSum = 0, aceFlag = 0;
		numAces = 0;

		for (int c = 0; c < numCards; c++) {
			int cardNum = hand.get(c).getNumber();
			if (cardNum == 1) {
				aceFlag++;
				numAces++;
				handSum += 11;
			}
			else if (cardNum > 10)
				handSum += 10;
			else
				handSum += cardNum;
			// Aces are lowered after every card, not just at the end. Example: A, 6, 9 gives 11,
			// then 17, then 26, which drops to 16.
			while ((handSum > 21) && (aceFlag > 0)) {
				aceFlag--;
				handSum -= 10;
			}
		}

		return handSum;
	}
	
	public int getNumAces(){
		return numAces;
	}
	
	// Build the label for the Hand; the result is not used
	private void printHand(boolean showFirstCard) {
		if (this.playerID != -1) {
			String tmpstring = "";
			tmpstring += String.format("%s's cards: ",name);

		}

	}
	// Is this hand blackjack
	public boolean isBlackjack() {
		// A blackjack needs exactly two cards totalling 21, and the hand must not come from a
		// split.
		boolean isBJ = true;
		if (getHandSum() != 21)
			isBJ = false;
		else if(hand.size()!= 2)
			isBJ = false;
		if(isBJ == true && isSplitAlready() == false)
			isBJ = true;
		else 
			isBJ = false;

		return isBJ;
	}

	// Get the number of the Nth Card value
	public int getNCardNum(int n) {
		// n is 1-based. Face cards count as 10 and an ace stays 1.
		int cardNum = hand.get(n-1).getNumber();
		if (cardNum > 10)
			cardNum = 10;
		return cardNum;
	}

	// Print the card just dealt
	public void showLastCard() {
		System.out.printf("%s\n",hand.get(this.numCards-1).toString());
	}

	
	// Check if the player has two cards of same value
	public boolean isPair() {

		boolean isAPair = false;
		// Needs at least two cards, since both are read before the count is checked. Raw numbers
		// are compared, so a king and a queen are not a pair.
		if (hand.get(0).getNumber() == hand.get(1).getNumber() && this.numCards == 2)
			isAPair = true;

		return isAPair;
	}

	// Split
	public Card Get2ndCard() {
		// The count is decremented with the removal so it keeps matching the list size.
		this.numCards--;
		return hand.removeLast();
	}

	// Get Number of Cards in Hand
	public int getNumCards() {
		return this.numCards;
	}

	// Get Name
	public String getName() {
		return this.name;
	}



	public int getaBet() {
		return aBet;
	}

	public void setaBet(int aBet) {
		this.aBet = aBet;
	}

	public int getPlayerID() {
		return playerID;
	}

	public void setPlayerID(int playerID) {
		this.playerID = playerID;
	}
	
	public boolean isSoft17() {
		int handSum = 0;
		boolean soft17Flag = false;

		for (int c = 0; c < numCards; c++) {
			int cardNum = hand.get(c).getNumber();
			if (cardNum == 1)
				handSum++;
			else if (cardNum > 10)
				handSum += 10;
			else
				handSum += cardNum;
		}

		// Aces are counted as 1 here, so a hard total of 7 with a best total of 17 means one ace
		// is counted as 11. Example: A and 6 give 7 hard and 17 best.
		if (handSum == 7 && getHandSum() == 17)
			soft17Flag = true;

		return soft17Flag;
	}

	public boolean isSplitAlready() {
		return splitAlready;
	}

	public void setSplitAlready(boolean splitAlready) {
		this.splitAlready = splitAlready;
	}

	public boolean isAces(){
		if(this.numCards == 2){
			if(hand.get(0).getNumber() == 1 && hand.get(1).getNumber() == 1 ){
				return true;
			}
		}
		return false;
	}
	
	public boolean isSoftHands() {
		int handSum = 0;
		boolean softHandsFlag = false;
		// Depends on numAces, which is only counted inside getHandSum. A pair of aces is never
		// treated as soft. A hard total of 11 or less lets one ace count as 11.
		if (this.numAces>0) {
			if(isAces()){
				return false;
			}
			for (int c = 0; c < this.numCards; c++) {
				int cardNum = hand.get(c).getNumber();
				if (cardNum > 10)
					handSum += 10;
				else
					handSum += cardNum;
			}
			if (handSum <= 11)
				softHandsFlag = true;

		}

		return softHandsFlag;
	}

	public boolean isDone() {
		return isDone;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}
	
	public String getStatus(){
		return status;		
	}

	public void setStatus(String status){
		this.status = status;		
	}

	
	public boolean isSurrender() {
		return isSurrender;
	}

	public void setSurrender(boolean isSurrender) {
		this.isSurrender = isSurrender;
	}

}
