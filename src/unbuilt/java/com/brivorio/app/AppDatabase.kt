/*
 * Abstract class extending t_2 that declares one getter each for FirstDao, SecondDao and ThirdDao,
 * which subclasses must implement.
 */
package com.brivorio.app

import dao.FirstDao
import dao.SecondDao
import dao.ThirdDao
import l1.t_2

abstract class AppDatabase : t_2() {

    abstract fun getFirstDao(): FirstDao

    abstract fun getSecondDao(): SecondDao

    abstract fun getThirdDao(): ThirdDao
}
