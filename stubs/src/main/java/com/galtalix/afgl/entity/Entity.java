/*
 * Stand-in for the maker's 2D engine (com.galtalix.afgl), which can't be had: it draws nothing
 * and reads no texture or font file, but keeps what the game's code relies on.
 */
package com.galtalix.afgl.entity;

import android.graphics.RectF;

import com.galtalix.afgl.engine.Align;
import com.galtalix.afgl.interfaces.EntityClickListener;
import com.galtalix.afgl.views.SceneManager;
import com.galtalix.afgl.views.SceneView;

import java.util.ArrayList;

/**
 * A node of the entity tree. A child's x, y are taken from its parent's top left corner.
 */
public class Entity {

	protected float x;
	protected float y;
	protected float width;
	protected float height;
	protected Align align = Align.CENTER;
	protected float alpha = 1;
	protected float scaleX = 1;
	protected float scaleY = 1;
	protected float rotation;
	protected boolean visible = true;
	protected boolean enabled = true;
	protected int id;
	protected Object tag;
	protected Entity parent;
	protected ArrayList<Entity> childs = new ArrayList<>();
	private EntityClickListener listener;

	public Entity(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public Entity setAlign(Align align) {
		this.align = align;
		return this;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/**
	 * Sets the alpha of this entity and of all entities under it.
	 */
	public void setAlphaChilds(float alpha) {
		this.alpha = alpha;
		for (Entity child : childs)
			child.setAlphaChilds(alpha);
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public Entity setRotation(float rotation) {
		this.rotation = rotation;
		return this;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void show() {
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}

	/**
	 * Nothing is drawn, so there is no fade on show to turn off.
	 */
	public void setAnimateOnShow(boolean animate) {
	}

	public Entity setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void addChild(Entity child) {
		child.parent = this;
		childs.add(child);
	}

	public void addChilds(Entity... entities) {
		for (Entity child : entities)
			addChild(child);
	}

	public void removeChilds() {
		childs.clear();
	}

	public ArrayList<Entity> getChilds() {
		return childs;
	}

	public void setOnClickListener(EntityClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The rectangle in the parent's coordinates.
	 */
	public RectF getRect() {
		float left = align == Align.LEFT || align == Align.LEFT_TOP ? x
				: align == Align.RIGHT ? x - width : x - width / 2;
		float top = align == Align.TOP || align == Align.LEFT_TOP ? y : y - height / 2;
		return new RectF(left, top, left + width, top + height);
	}

	/**
	 * The rectangle in the game's coordinates.
	 */
	public RectF getScreenRect() {
		RectF rect = getRect();
		if (parent != null) {
			RectF outer = parent.getScreenRect();
			rect.offset(outer.left, outer.top);
		}
		return rect;
	}

	/**
	 * A touch went down at x, y, taken from this entity's top left corner.
	 */
	public void onTouchDown(float x, float y) {
	}

	public void onTouchMove(float x, float y) {
	}

	/**
	 * The engine's tap: calls the click listener of an enabled entity that is shown and a touch
	 * area of the scene on top, and says whether it did.
	 */
	public boolean performClick() {
		SceneView scene = SceneManager.getInstance().getTopScene();
		if (listener == null || !enabled || scene == null || !scene.isTouchArea(this))
			return false;
		for (Entity e = this; e != null; e = e.parent)
			if (!e.visible)
				return false;
		listener.onClick(this);
		return true;
	}
}
