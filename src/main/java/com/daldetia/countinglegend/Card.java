package com.daldetia.countinglegend;

/**
 * One playing card. Numbers run 1-13: 1 is the ace, 11-13 are J, Q and K. The suit's ordinal is
 * the row of the card sheet that GameView draws.
 */
public class Card
{
  public enum Suit { Clubs, Diamonds, Hearts, Spades }

  private static final String[] NAMES = {"", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10",
      "J", "Q", "K"};
  private Suit suit;
  private int number;

  public Card(Suit aSuit, int aNumber)
  {
    suit = aSuit;
    number = aNumber;
  }

  public int getNumber()
  {
    return number;
  }

  public int getSuitNum()
  {
    return suit.ordinal();
  }

  @Override
  public String toString()
  {
    return NAMES[number] + " of " + suit;
  }
} // Card
