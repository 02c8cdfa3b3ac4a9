// Stand-in for AndEngine GLES1 (no registry serves it): written from this game's calls only; it draws nothing.
package org.anddev.andengine.engine.handler;

/** Called on every engine update with the seconds that passed. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
