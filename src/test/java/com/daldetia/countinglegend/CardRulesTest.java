/*
 * Plain JUnit tests, with no Robolectric runner, of the card model. They cover deck size and
 * composition, deal events, scripted and special decks, the checkDeck balance rule, Player hand
 * arithmetic and classification, and CCounter's running count. Two helpers build fixtures: deal
 * draws n numbers from the top of the deck, and hand builds a Player holding the given numbers.
 */
package com.daldetia.countinglegend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/** Deck, Player and CCounter rules. */
public class CardRulesTest {

	/**
	 * Each dealNextCard takes one card off the deck, as the 52 to 51 to 50 counts below show, so
	 * the deck must hold at least n cards.
	 */
	static int[] deal(Deck deck, int n) {
		int[] numbers = new int[n];
		for (int i = 0; i < n; i++) numbers[i] = deck.dealNextCard().getNumber();
		return numbers;
	}

	/**
	 * The suit is always Hearts; no assertion in this class depends on suit.
	 */
	static Player hand(int... numbers) {
		Player player = new Player(1, "P");
		for (int number : numbers) player.addCard(new Card(Card.Suit.Hearts, number));
		return player;
	}

	@Test
	public void shuffledDecksHoldEveryValueEquallyOften() {
		Deck deck = new Deck(2, true);
		assertEquals(104, deck.GetNumCards());
		// Index 0 stays unused, so counts[number] lines up with card numbers 1 to 13; two decks
		// give 2 x 4 = 8 of each value.
		int[] counts = new int[14];
		for (int number : deal(deck, 104)) counts[number]++;
		for (int number = 1; number <= 13; number++) assertEquals(8, counts[number]);
	}

	@Test
	public void dealingFiresOldAndNewCounts() {
		Deck deck = new Deck(1, true);
		final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		deck.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				events.add(event);
			}
		});
		deal(deck, 2);
		assertEquals(2, events.size());
		// Events arrive in deal order: the first deal takes the count from 52 to 51, and the
		// second, checked here, from 51 to 50.
		assertEquals("propertyCardDeal", events.get(1).getPropertyName());
		assertEquals(51, events.get(1).getOldValue());
		assertEquals(50, events.get(1).getNewValue());
	}

	@Test
	public void testScenarioPutsItsNumbersFirst() {
		Deck deck = new Deck();
		deck.addTest(6);
		assertEquals(49, deck.GetNumCards());
		assertArrayEquals(new int[] {1, 10, 10, 10, 10, 1, 2, 3, 2}, deal(deck, 9));
	}

	@Test
	public void specialDeckPlacesTheThreeNumbers() {
		for (int players = 1; players <= 2; players++) {
			for (int i = 0; i < 20; i++) {
				Deck deck = new Deck(1, true);
				deck.addSpecialDeck(players, 1, 10, 5);
				int[] numbers = deal(deck, 52);
				// With p players the three numbers land at indexes 1, p + 2 and 2(p + 1): 1, 3 and
				// 4 for one player, and 1, 4 and 6 for two. The 20 repeats run each layout over
				// different shuffles.
				assertEquals(1, numbers[1]);
				assertEquals(10, numbers[players + 2]);
				assertEquals(5, numbers[(players + 1) * 2]);
			}
		}
	}

	@Test
	public void checkDeckNeedsEveryValueAsOftenAsTheTwos() {
		assertTrue(new Deck(1, true).checkDeck());
		assertTrue(new Deck(8, true).checkDeck());
		Deck extraAce = new Deck(1, true);
		// One extra ace gives 5 aces against 4 twos, and one dealt card leaves some value one
		// short; either breaks the balance that checkDeck requires.
		extraAce.addCard(0, 1);
		assertFalse(extraAce.checkDeck());
		Deck dealt = new Deck(1, true);
		dealt.dealNextCard();
		assertFalse(dealt.checkDeck());
	}

	@Test
	public void handSumsLowerAcesOneAtATime() {
		// Aces start at 11 and drop to 1 one at a time while the sum is over 21. So 1,1 is 22
		// lowered to 12, 1,1,9 is 31 lowered to 21, and 1,1,1,10 goes 43, 33, 23, 13. Face cards
		// count 10, so 12,13 is 20.
		assertEquals(12, hand(1, 1).getHandSum());
		assertEquals(21, hand(1, 1, 9).getHandSum());
		assertEquals(13, hand(1, 1, 1, 10).getHandSum());
		assertEquals(20, hand(12, 13).getHandSum());
		// Adding a 2 to 10 + 10 makes 22, and addCard reports false for that card.
		assertFalse(hand(10, 12).addCard(new Card(Card.Suit.Spades, 2)));
	}

	@Test
	public void soft17BlackjackPairAndSoftHands() {
		// A soft 17 needs an ace still counted as 11 in a total of 17. 1,2,4 qualifies, but 1,6,10
		// reaches 17 only with the ace lowered to 1.
		assertTrue(hand(1, 6).isSoft17());
		assertTrue(hand(1, 2, 4).isSoft17());
		assertFalse(hand(10, 7).isSoft17());
		assertFalse(hand(1, 6, 10).isSoft17());

		assertTrue(hand(1, 13).isBlackjack());
		assertFalse(hand(1, 5, 5).isBlackjack());
		Player split = hand(1, 10);
		split.setSplitAlready(true);
		// A hand marked as split is not a blackjack, even with an ace and a ten.
		assertFalse(split.isBlackjack());

		assertTrue(hand(8, 8).isPair());
		assertFalse(hand(12, 13).isPair());
		assertFalse(hand(8, 8, 8).isPair());

		assertTrue(hand(1, 5).isSoftHands());
		assertFalse(hand(1, 1).isSoftHands());
		assertFalse(hand(1, 5, 10).isSoftHands());
		assertFalse(hand(9, 5).isSoftHands());
	}

	@Test
	public void runningCountValues() {
		CCounter counter = new CCounter();
		for (int number = 2; number <= 6; number++) counter.newCard(number);
		assertEquals(5, counter.getRunCount());
		for (int number = 7; number <= 9; number++) counter.newCard(number);
		assertEquals(5, counter.getRunCount());
		for (int number = 10; number <= 13; number++) counter.newCard(number);
		counter.newCard(1);
		assertEquals(0, counter.getRunCount());
	}
}
