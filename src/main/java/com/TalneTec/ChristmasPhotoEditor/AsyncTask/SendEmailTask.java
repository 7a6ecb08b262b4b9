/*
 * Construction does all the work: the constructor stores subject and body and starts the task at
 * once. doInBackground builds an authenticated mail session and sends one message. Any failure is
 * only printed, and nothing is returned to the caller.
 */
package com.TalneTec.ChristmasPhotoEditor.AsyncTask;

import android.os.AsyncTask;

import com.TalneTec.ChristmasPhotoEditor.UtilClass.ConstantClass;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails subject and body from SENDER_EMAIL to RECIPEANT_EMAIL as soon as it is constructed. The
 * session is built on the system properties, so mail.smtp.host and mail.smtp.port come from there.
 */
public class SendEmailTask extends AsyncTask<Void, Void, Void> {
    String subject, body;

    public SendEmailTask(String subject, String body) {
        this.subject = subject;
        this.body = body;
        // The shared thread pool lets the send run alongside other AsyncTasks rather than wait
        // behind them on the serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // This is the JVM-wide Properties object, so the put below changes it for the whole
            // process.
            Properties props = System.getProperties();
            props.put("mail.smtp.auth", "true");
            // When the transport asks for a login, it gets the sender account from ConstantClass.
            Session session = Session.getInstance(props, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(ConstantClass.SENDER_EMAIL, ConstantClass.PASSWORD);
                }
            });
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(ConstantClass.SENDER_EMAIL));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(ConstantClass.RECIPEANT_EMAIL));
            message.setSubject(subject);
            message.setText(body);
            Transport.send(message);
        } catch (Exception e) {
            // The caller is never told about a failed send.
            e.printStackTrace();
        }
        return null;
    }
}
