/*
 * Player lifecycle states. VideoPrepareHandler waits for PLAYER_IDLE and then sets
 * PLAYER_PREPARING.
 */
package com.brivolio.android.quickask.activity;

enum PlayerState {
	PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED;
}
