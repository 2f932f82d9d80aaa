/*
 * Shows the player's legend statistics and a table of best times, and starts a new round on Next.
 * The text fields take preformatted strings from cModel. The table has five rows, one per record
 * slot, and one column for each deck index 0 to 3, read from cModel.getTimeArray(). A banner ad
 * loads unless ads were unlocked by legend score.
 */
package com.daldetia.countinglegend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LegendActivity extends Activity {

	private Button btn_Next; 
	CModel cModel = null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_legend);
		cModel = (CModel)getApplicationContext();	
		
		// stats
		TextView txt_legendName = (TextView) findViewById(R.id.txt_legendName);
		txt_legendName.setText(cModel.getPlayerName());

		TextView txt_legendScore = (TextView) findViewById(R.id.txt_legendScore);
		txt_legendScore.setText(cModel.getLegendScoreStr());
		
		TextView txt_scorePeak = (TextView) findViewById(R.id.txt_scorePeak);
		txt_scorePeak.setText(cModel.getScorePeakStr());

		TextView txt_bestRound = (TextView) findViewById(R.id.txt_bestRound);
		txt_bestRound.setText(cModel.getbestRoundStr());	
		
		TextView txt_correctCounts = (TextView) findViewById(R.id.txt_correctCounts);
		txt_correctCounts.setText(cModel.getCorrectCountsStr());
		
		// best time table
	    TableLayout tl = (TableLayout) findViewById(R.id.tableTime);
	    
	    // The five rows match the five slots that updateTimeArray in the game screen keeps for
	    // each deck index.
	    for (int i = 0; i < 5; i++)
	    {
	    	TableRow tr = new TableRow(this);
	    	// Ids step by a hundred per column so every view is distinct: row 2 gets 102 for the
	    	// row and 202 to 602 for its cells.
	    	tr.setId(100+i);
	    	tr.setLayoutParams(new LayoutParams(
	    			LayoutParams.MATCH_PARENT, 
	    			LayoutParams.WRAP_CONTENT));
	    	
	    	// add row number	    	
	    	TextView tv0 = new TextView(this);
	    	tv0.setId(200+i);
	    	// Ranks are shown from 1, so row index 0 reads 1.
	    	tv0.setText(String.valueOf(i+1));
	    	tv0.setTextColor(Color.BLACK);
	    	tv0.setLayoutParams(new LayoutParams(
	    			LayoutParams.MATCH_PARENT, 
	    			LayoutParams.WRAP_CONTENT));
	    	tv0.setBackgroundResource(R.drawable.borderbw);
	    	tv0.setGravity(Gravity.CENTER_HORIZONTAL);
	    	tr.addView(tv0);
	    	
	    	// add time for deck index 0
	    	TextView tv1 = new TextView(this);
	    	tv1.setId(300+i);
	    	// Times are seconds with two decimals, e.g. 25.0 shows as 25.00.
	    	tv1.setText(String.format("%.2f", cModel.getTimeArray()[i][0]));
	    	tv1.setTextColor(Color.BLACK);
	    	tv1.setLayoutParams(new LayoutParams(
	    			LayoutParams.MATCH_PARENT, 
	    			LayoutParams.WRAP_CONTENT));
	    	// Cells alternate between the two border drawables across each row.
	    	tv1.setBackgroundResource(R.drawable.bordersg);
	    	tv1.setGravity(Gravity.CENTER_HORIZONTAL);
	    	tr.addView(tv1);
	    	
	    	// add time for deck index 1
	    	TextView tv2 = new TextView(this);
	    	tv2.setId(400+i);
	    	tv2.setText(String.format("%.2f", cModel.getTimeArray()[i][1]));
	    	tv2.setTextColor(Color.BLACK);
	    	tv2.setLayoutParams(new LayoutParams(
	    			LayoutParams.MATCH_PARENT, 
	    			LayoutParams.WRAP_CONTENT));
	    	tv2.setBackgroundResource(R.drawable.borderbw);
	    	tv2.setGravity(Gravity.CENTER_HORIZONTAL);
	    	tr.addView(tv2);
	    	
	    	// add time for deck index 2
	    	TextView tv3 = new TextView(this);
	    	tv3.setId(500+i);
	    	tv3.setText(String.format("%.2f", cModel.getTimeArray()[i][2]));
	    	tv3.setTextColor(Color.BLACK);
	    	tv3.setLayoutParams(new LayoutParams(
	    			LayoutParams.MATCH_PARENT, 
	    			LayoutParams.WRAP_CONTENT));
	    	tv3.setBackgroundResource(R.drawable.bordersg);
	    	tv3.setGravity(Gravity.CENTER_HORIZONTAL);
	    	tr.addView(tv3);
	    	
	    	// add time for deck index 3
	    	TextView tv4 = new TextView(this);
	    	tv4.setId(600+i);
	    	tv4.setText(String.format("%.2f", cModel.getTimeArray()[i][3]));
	    	tv4.setTextColor(Color.BLACK);
	    	tv4.setLayoutParams(new LayoutParams(
	    			LayoutParams.MATCH_PARENT, 
	    			LayoutParams.WRAP_CONTENT));
	    	tv4.setBackgroundResource(R.drawable.borderbw);
	    	tv4.setGravity(Gravity.CENTER_HORIZONTAL);
	    	tr.addView(tv4);
	    	
	    	// The row is added with TableLayout parameters, which replace the TableRow parameters
	    	// set on it above.
	    	tl.addView(tr, new TableLayout.LayoutParams(
	    			LayoutParams.MATCH_PARENT, 
	    			LayoutParams.WRAP_CONTENT));
	    }	    
			
		// Initialize AdView 
		if (!cModel.isUnlockAd()) {
			// The banner is already part of the layout; only the ad request depends on the unlock.
			AdView mAdView = (AdView) findViewById(R.id.adView_legend);
		    final AdRequest adRequest = new AdRequest.Builder().build();
		    mAdView.loadAd(adRequest);	
		}

		btn_Next = (Button) findViewById(R.id.btn_legendNext);
		btn_Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// GameActivity cleared resultState before opening this screen, so the Game
				// activity started here deals a fresh round.
				startActivity(new Intent("android.intent.action.Game"));
			}
		});	
		
	}


}
