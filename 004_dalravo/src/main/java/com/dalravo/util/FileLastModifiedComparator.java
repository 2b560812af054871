package com.dalravo.util;

import java.io.File;
import java.util.Comparator;

/**
 * A Comparator which orders files by their last-modified time, oldest first.
 */
public class FileLastModifiedComparator implements Comparator<File> {
   @Override
   public int compare(File file1, File file2) {
      return Long.compare(file1.lastModified(), file2.lastModified());
   }
}
