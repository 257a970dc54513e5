package com.PriraTix.priratix_Utils;

/**
 * One picture of an ImageBucket. Nothing in the project reads its contents yet, so it has no
 * members.
 */
public class ImageItem {
}
