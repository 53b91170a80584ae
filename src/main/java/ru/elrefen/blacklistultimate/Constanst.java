package ru.elrefen.blacklistultimate;

//------------------------------------------
//          Constants
//------------------------------------------
public class Constanst{

	  /**
	   * Database and table names passed to BaseDB for the number lookup.
	   */
	  public static final String BLOCK_LIST = "BlockList";
	  public static final String BLOCK_LIST_TABLE = "BlockListTable";
}
