package ru.elrefen.blacklistultimate;

//------------------------------------------
//          Constants
//------------------------------------------
public class Constanst{

	  /**
	   * Database and table names of the block list, passed to BaseDB.
	   */
	  public static final String BLOCK_LIST = "BlockList";
	  public static final String BLOCK_LIST_TABLE = "BlockListTable";
}
