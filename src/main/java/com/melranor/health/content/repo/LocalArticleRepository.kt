/*
 * Holds the LocalDao it is given at construction.
 */
package com.melranor.health.content.repo

import app.data.LocalDao

class LocalArticleRepository constructor(
	private val localArticleItemDao: LocalDao,
){

}
