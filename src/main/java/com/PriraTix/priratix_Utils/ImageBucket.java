/*
 * Plain mutable holder for a named list of image items and a count.
 */
package com.PriraTix.priratix_Utils;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
	
	
}
