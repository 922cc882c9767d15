package com.callarix.keji.LifeStory.model.entiy;

/** The answer to liking or unliking a review. */
public class reviewzan {
}
