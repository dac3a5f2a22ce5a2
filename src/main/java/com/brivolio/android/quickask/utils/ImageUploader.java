package com.brivolio.android.quickask.utils;

/**
 * Type of HeadBaseAskActivity's imageUploader field; the ask screens upload their images
 * themselves (HeadAddAnswerActivity.uploadImage), so nothing is called on it.
 */
public class ImageUploader {
}
