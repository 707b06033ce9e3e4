/*
 * Draws the pay table: a header, nine hand rows with names, separators and highlight bars, five
 * PayTableColumn payout columns for bets one to five, and a bet selector. showAll displays every
 * column and slides the selector to the bet's column. showOne hides all but the bet's column,
 * moves it into the first slot and narrows the row graphics. isOne records which mode win and
 * setBet follow, and clear undoes the highlighting that win applies.
 */
package com.galtalix.videopokerhd.views;

import android.graphics.Color;

import com.galtalix.afgl.BaseGameActivity;
import com.galtalix.afgl.anime.AnimeTransitionX;
import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.entity.Sprite;
import com.galtalix.afgl.entity.TextSprite;
import com.galtalix.afgl.textures.BitmapHolder;
import com.galtalix.afgl.textures.Texture;
import com.galtalix.afgl.views.SceneView;
import com.galtalix.videopokerhd.Const;
import com.galtalix.videopokerhd.Dynamics;
import com.galtalix.videopokerhd.R;

public class PayTable extends Sprite {

	private SceneView scene;
	
	private PayTableColumn[] columns;
	private TextSprite[] textHands;
	private Sprite[] winSelectors;
	private String[] hands;
	private Sprite[] lines;
	private Sprite betSelector;
	
	private boolean isOne;
	
	private int first;
	
	public PayTable(BaseGameActivity context, SceneView scene) {
		super(300, 420, new Texture(BitmapHolder.empty));
		setSize(571, 360);
		this.scene = scene;
		
		scene.addChild(this);
		addChild(new TextSprite(Dynamics.font, "PAY TABLE", 26, Const.color, 30, 40).setAlign(Align.LEFT));
		
		betSelector = (Sprite) new Sprite(225, height / 2, tx("bet_selector.png")).setAlign(Align.LEFT);
		addChilds(betSelector);
		
		hands = context.getResources().getStringArray(R.array.hands);
		
		textHands = new TextSprite[9];
		lines = new Sprite[9];
		winSelectors = new Sprite[9];
		
		for (int i = 0; i < 9; i++) {
			lines[i] = new Sprite(15, i * 30 + 62, tx("line_horizontal.png"));
			lines[i].setAlign(Align.LEFT);
			
			// Row i shows hands[9 - i], so the top row is hands[9] and the bottom row hands[1];
			// hands[0] is never shown here.
			textHands[i] = new TextSprite(Dynamics.font, hands[9 - i], 21, 0xFFFEFEFE, 30, i * 30 + 75);
			textHands[i].setAlign(Align.LEFT);
			
			winSelectors[i] = new Sprite(15, i * 30 + 62, tx("win_selector.png"));
			winSelectors[i].setAlign(Align.LEFT_TOP);
			winSelectors[i].setVisible(false);
			
			addChilds(lines[i], winSelectors[i], textHands[i]);
		}
		
		columns = new PayTableColumn[5];
		for (int i = 0; i < 5; i++) {
			columns[i] = new PayTableColumn(scene, this, i);
		}
		
		isOne = false;
	}
	
	public Texture tx(String path) {
		return scene.ltx("gfx/game/" + path);
	}
	
	public void setBet(int bet) {
		if (!isOne) {
			// Target x is 225 + (bet - 1) * 66, matching the 66-wide columns, so bet 3 gives 357;
			// the animation receives the distance from the current x.
			scene.addAnime(new AnimeTransitionX(betSelector, 225 + (bet - 1) * 66 - betSelector.getX(), 200));
		}
	}
	
	public void clear() {
		for (int i = 0; i < 5; i++) {
			columns[i].clear();
		}
		for (int i = 0; i < 9; i++) {
			textHands[i].setTextColor(Color.WHITE);
			winSelectors[i].setVisible(false);
		}
	}
	
	public void win(int[] wins) {
		if (isOne) {
			// wins is indexed like hands, so wins[i] lights row 9 - i; in single-column mode the
			// visible column also shows the win count.
			for (int i = 1; i < 10; i++) {
				if (wins[i] > 0) {
					int ind = 9 - i;
					columns[first].win(ind, wins[i]);
					textHands[ind].setTextColor(Const.color);
					winSelectors[ind].setVisible(true);
				}
			}
		} else {
			for (int i = 1; i < 10; i++) {
				if (wins[i] > 0) {
					int ind = 9 - i;
					for (int j = 0; j < 5; j++) {
						// With all columns showing, the row is highlighted in every column with a
						// zero count, so no count prefix is written.
						columns[j].win(ind, 0);
					}
					textHands[ind].setTextColor(Const.color);
					winSelectors[ind].setVisible(true);
				}
			}
		}
	}
	
	public void showAll(int bet) {
		isOne = false;
		setBet(bet);
		for (int i = 0; i < 5; i++) {
			columns[i].show();
			columns[i].goHome();
		}
		for (int i = 0; i < 9; i++) {
			lines[i].setScaleX(1f);
			winSelectors[i].setScaleX(1f);
		}
	}
	
	public void showOne(int bet) {
		isOne = true;
		betSelector.setX(225);
		for (int i = 0; i < 5; i++) {
			columns[i].hide();
		}
		
		first = bet - 1;
		columns[first].show();
		columns[first].goFirst();
		
		for (int i = 0; i < 9; i++) {
			// Row graphics shrink to 0.52 of their width while one column is shown; showAll sets
			// them back to 1.
			lines[i].setScaleX(0.52f);
			winSelectors[i].setScaleX(0.52f);
		}
	}
	
}
