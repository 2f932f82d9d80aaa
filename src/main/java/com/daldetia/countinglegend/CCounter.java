package com.daldetia.countinglegend;

/**
 * Running count of the cards seen: +1 for 2-6, 0 for 7-9, -1 for 10, J, Q, K and A.
 */
public class CCounter
{
  private int runCount = 0;

  public void newCard(int number)
  {
    if (number >= 2 && number <= 6)
      runCount++;
    else if (number == 1 || number >= 10)
      runCount--;
  }

  public int getRunCount()
  {
    return runCount;
  }
} // CCounter
