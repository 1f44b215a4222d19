/*
 * Manages one SQLite file whose name and version come from string resources, and defines two
 * play-history tables, MostPlay and ResentPlay, which share their first ten columns. The
 * constructor makes sure the file exists. openDatabase then opens it read-write and keeps the
 * handle that getDatabase hands to the stores. close releases both that handle and the helper's
 * own. onCreate and onUpgrade are SQLiteOpenHelper callbacks, run only when the database is opened
 * through the helper's own getters.
 */
package brivador.videoplayer.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import brivador.videoplayer.mixvideoplayer.R;

public class DatabaseHelper extends SQLiteOpenHelper
{
	@SuppressWarnings("unused")
	private static String databaseName = ""; //$NON-NLS-1$
	@SuppressWarnings("unused")
	private static int databaseVersion = 0;
	private String databasePath = ""; //$NON-NLS-1$
	private SQLiteDatabase database;
	@SuppressWarnings("unused")
	private Context context;

	public DatabaseHelper(Context applicationContext)
	{
		// The version resource is parsed with Integer.parseInt, so text that is not a whole number
		// throws NumberFormatException here.
		super(applicationContext, applicationContext.getResources().getString(R.string.DataBaseName), null,
				Integer.parseInt(applicationContext.getResources().getString(R.string.DataBaseName_Version)));

		context = applicationContext;
		databaseName = applicationContext.getResources().getString(R.string.DataBaseName);
		databaseVersion = Integer.parseInt(applicationContext.getResources().getString(R.string.DataBaseName_Version));
		databasePath = applicationContext.getDatabasePath(databaseName).getPath();
		// The file is created here because openDatabase opens the path read-write without a create
		// flag, so the file must already exist. The handle opened for that is closed at once.
		applicationContext.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null).close();
	}

	/**
	 * Column order matters, because the stores insert positional values, binding eleven parameters
	 * in exactly this order.
	 */
	public static String mostPlayTableSql()
	{
		return "CREATE TABLE MostPlay (_id INTEGER NOT NULL PRIMARY KEY,album_id INTEGER NOT NULL,artist TEXT NOT NULL,title TEXT NOT NULL,display_name TEXT NOT NULL,duration TEXT NOT NULL,path TEXT NOT NULL,audioProgress TEXT NOT NULL,audioProgressSec INTEGER NOT NULL,lastplaytime TEXT NOT NULL,playcount INTEGER NOT NULL);"; //$NON-NLS-1$
	}

	public static String resentPlayTableSql()
	{
		return "CREATE TABLE ResentPlay (_id INTEGER NOT NULL PRIMARY KEY,album_id INTEGER NOT NULL,artist TEXT NOT NULL,title TEXT NOT NULL,display_name TEXT NOT NULL,duration TEXT NOT NULL,path TEXT NOT NULL,audioProgress TEXT NOT NULL,audioProgressSec INTEGER NOT NULL,lastplaytime TEXT NOT NULL,isfavorite INTEGER NOT NULL);"; //$NON-NLS-1$
	}

	public SQLiteDatabase getDatabase()
	{
		return database;
	}

	public void openDatabase()
	{
		try
		{
			// If opening throws, the stack trace is printed and database keeps its previous value,
			// which is null if it was never opened.
			database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch (Exception localSQLException)
		{
			localSQLException.printStackTrace();
		}
	}

	@Override
	public synchronized void close()
	{
		if (getDatabase() != null)
		{
			getDatabase().close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

		try
		{

			db.execSQL(mostPlayTableSql());
			db.execSQL(resentPlayTableSql());
		}
		catch (SQLException localSQLException2)
		{
			localSQLException2.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try
		{
			db.execSQL("DROP TABLE IF EXISTS MostPlay"); //$NON-NLS-1$
			db.execSQL("DROP TABLE IF EXISTS ResentPlay"); //$NON-NLS-1$
			onCreate(db);
		}
		catch (SQLException localSQLException1)
		{
			localSQLException1.printStackTrace();
		}
	}
}
