package com.brivolio.android.quickask.adatper.list;

// Empty marker class without members
class LevelMedalViewHolderAccess {
}
