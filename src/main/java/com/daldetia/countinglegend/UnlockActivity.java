/*
 * Shows a read-only table of unlock values and locked or unlocked states, all taken from the
 * shared CModel application object. onCreate fills one numeric column and one status column, then
 * the activity does nothing more. The labels are never refreshed after creation, so an unlock
 * gained while this screen is open shows only once the activity is created again.
 */
package com.daldetia.countinglegend;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UnlockActivity extends Activity {
	
	/**
	 * Stays null until onCreate assigns it.
	 */
	CModel cModel=null;

	/**
	 * CModel is obtained by casting the application context, so the app's Application class must
	 * be CModel, or this throws ClassCastException. Each TextView lookup assumes activity_unlock
	 * defines that id; a missing id gives null and a NullPointerException on setText.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//content view
		setContentView(R.layout.activity_unlock);
		
		//Get CModel
		cModel = (CModel) getApplicationContext();
		
		//Get Each textview ID to enable Text Manipulation
		TextView txtUnlock21 = (TextView) findViewById(R.id.txtUnlock21);
		// The numeric column reads unlockValue at indexes 2, 3, 4, 5, 8, 9 and 10, so that array
		// needs at least eleven entries. Long.toString prints the raw number with no formatting,
		// for example 1500 as "1500".
		txtUnlock21.setText(Long.toString(cModel.getUnlockValue()[2]));
		
		TextView txtUnlock31 = (TextView) findViewById(R.id.txtUnlock31);
		txtUnlock31.setText(Long.toString(cModel.getUnlockValue()[3]));	
		
		TextView txtUnlock41 = (TextView) findViewById(R.id.txtUnlock41);
		txtUnlock41.setText(Long.toString(cModel.getUnlockValue()[4]));
		
		TextView txtUnlock51 = (TextView) findViewById(R.id.txtUnlock51);
		txtUnlock51.setText(Long.toString(cModel.getUnlockValue()[5]));	
		
		TextView txtUnlock81 = (TextView) findViewById(R.id.txtUnlock81);
		txtUnlock81.setText(Long.toString(cModel.getUnlockValue()[8]));
		
		TextView txtUnlock91 = (TextView) findViewById(R.id.txtUnlock91);
		txtUnlock91.setText(Long.toString(cModel.getUnlockValue()[9]));
		
		TextView txtUnlockA1 = (TextView) findViewById(R.id.txtUnlockA1);
		txtUnlockA1.setText(Long.toString(cModel.getUnlockValue()[10]));
		
		// Card flags 2 through 5 drive rows 2 through 5. Each branch sets both text and color,
		// blue for "Unlocked" and scarlet for "Locked", so neither state inherits styling from the
		// layout.
		if(cModel.getUnlockCard()[2]){
			TextView txtUnlock22 = (TextView) findViewById(R.id.txtUnlock22);
			txtUnlock22.setText("Unlocked");
			txtUnlock22.setTextColor(UnlockActivity.this.getResources().getColor(R.color.blue));
		}
		else{
			TextView txtUnlock22 = (TextView) findViewById(R.id.txtUnlock22);
			txtUnlock22.setText("Locked");
			txtUnlock22.setTextColor(UnlockActivity.this.getResources().getColor(R.color.scarlet));
		}
		
		if(cModel.getUnlockCard()[3]){
			TextView txtUnlock32 = (TextView) findViewById(R.id.txtUnlock32);
			txtUnlock32.setText("Unlocked");
			txtUnlock32.setTextColor(UnlockActivity.this.getResources().getColor(R.color.blue));
		}
		else{
			TextView txtUnlock32 = (TextView) findViewById(R.id.txtUnlock32);
			txtUnlock32.setText("Locked");
			txtUnlock32.setTextColor(UnlockActivity.this.getResources().getColor(R.color.scarlet));
		}
		
		if(cModel.getUnlockCard()[4]){
			TextView txtUnlock42 = (TextView) findViewById(R.id.txtUnlock42);
			txtUnlock42.setText("Unlocked");
			txtUnlock42.setTextColor(UnlockActivity.this.getResources().getColor(R.color.blue));
		}
		else{
			TextView txtUnlock42 = (TextView) findViewById(R.id.txtUnlock42);
			txtUnlock42.setText("Locked");
			txtUnlock42.setTextColor(UnlockActivity.this.getResources().getColor(R.color.scarlet));
		}
		
		if(cModel.getUnlockCard()[5]){
			TextView txtUnlock52 = (TextView) findViewById(R.id.txtUnlock52);
			txtUnlock52.setText("Unlocked");
			txtUnlock52.setTextColor(UnlockActivity.this.getResources().getColor(R.color.blue));
		}
		else{
			TextView txtUnlock52 = (TextView) findViewById(R.id.txtUnlock52);
			txtUnlock52.setText("Locked");
			txtUnlock52.setTextColor(UnlockActivity.this.getResources().getColor(R.color.scarlet));
		}
		
		// Deck flags use indexes 2 and 3 but fill rows 8 and 9, so here the row id and the array
		// index differ.
		if(cModel.getUnlockDeck()[2]){
			TextView txtUnlock82 = (TextView) findViewById(R.id.txtUnlock82);
			txtUnlock82.setText("Unlocked");
			txtUnlock82.setTextColor(UnlockActivity.this.getResources().getColor(R.color.blue));
		}
		else{
			TextView txtUnlock82 = (TextView) findViewById(R.id.txtUnlock82);
			txtUnlock82.setText("Locked");
			txtUnlock82.setTextColor(UnlockActivity.this.getResources().getColor(R.color.scarlet));
		}
		
		if(cModel.getUnlockDeck()[3]){
			TextView txtUnlock92 = (TextView) findViewById(R.id.txtUnlock92);
			txtUnlock92.setText("Unlocked");
			txtUnlock92.setTextColor(UnlockActivity.this.getResources().getColor(R.color.blue));
		}
		else{
			TextView txtUnlock92 = (TextView) findViewById(R.id.txtUnlock92);
			txtUnlock92.setText("Locked");
			txtUnlock92.setTextColor(UnlockActivity.this.getResources().getColor(R.color.scarlet));
		}
		
		// The ad row depends on a single boolean rather than on an array entry.
		if(cModel.isUnlockAd()){
			TextView txtUnlockA2 = (TextView) findViewById(R.id.txtUnlockA2);
			txtUnlockA2.setText("Unlocked");
			txtUnlockA2.setTextColor(UnlockActivity.this.getResources().getColor(R.color.blue));
		}
		else{
			TextView txtUnlockA2 = (TextView) findViewById(R.id.txtUnlockA2);
			txtUnlockA2.setText("Locked");
			txtUnlockA2.setTextColor(UnlockActivity.this.getResources().getColor(R.color.scarlet));
		}
		
	}

}
