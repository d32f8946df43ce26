package com.branotor.bola;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallMakesLocalTablesCopiesLabelsAndOpensRegister() throws Exception {
        Application app = App.start();
        App.open(new Intent(app, str.class).setAction(Intent.ACTION_MAIN));

        SQLiteDatabase user = app.openOrCreateDatabase("svabolauser.db", 0, null);
        Cursor c = user.rawQuery("select name from sqlite_master where type='table'", null);
        StringBuilder tables = new StringBuilder();
        while (c.moveToNext()) tables.append(c.getString(0)).append(' ');
        for (String t : new String[]{"dbversion", "localdbversion", "actvlang", "userlogin", "category", "userbsnacc", "citylist"})
            assertTrue(t + " in " + tables, tables.toString().contains(t + " "));
        user.close();
        assertTrue(app.getDatabasePath("svabola.db").exists());
        SQLiteDatabase labels = app.openOrCreateDatabase("svabola.db", 0, null);
        labels.rawQuery("select eng,hin,mar,compidnm,actvitynm,typefield from desclang", null).close();
        labels.close();

        Activity next = App.next(2000);
        assertEquals(register.class, next.getClass());
    }
}
