package com.pj.vmt;

import java.util.Date;
import java.util.Random;

/**
 * Index generator using Fisher-Yates swap used for shuffling elements of an array.
 * Note that it is actually not shuffle, it is index generating because we do not shuffle
 * the real array.
 * */
public class IndexGenerator
{ 
	protected IndexGenerator()
	{
		Date date = new Date();
		mRandP = new Random(date.getTime());
	}

	/**
	 * Generates a random array.
	 * 
	 * @param vectorSize Number of elements to contain.
	 * @return pointer to the newly allocated array.
	 **/
	public static int[] genIndexes(int vectorSize)
	{
		if (mIndexGenerator == null)
		{
			// Created once and reused, so every call draws from one time-seeded Random.
			mIndexGenerator = new IndexGenerator();
		}
		
		int vec[] = new int[vectorSize];
		for (int i = 0; i < vectorSize; i++)
		{
			vec[i] = i;
		}
		// Fisher-Yates from the last index down to 1, with j in [0, i]. Sizes 0 and 1 come back
		// unchanged, and a negative size throws.
		for (int i = vectorSize; --i > 0;)
		{
			int j = mIndexGenerator.mRandP.nextInt(i + 1);
			int p = vec[i];
			vec[i] = vec[j];
			vec[j] = p;
		}
		return vec;
	}
	
	private Random mRandP;
	private static IndexGenerator mIndexGenerator;
	
};
