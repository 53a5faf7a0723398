package com.daldatix.mobilepos;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends the report mails over SMTP with the account from the synced e-mail settings. The server
 * is a setting: port 465 uses SSL from the start, 587 uses STARTTLS, and any other port (such as
 * a local test server) sends in plain text. sendMail throws when the mail is not sent.
 */
public class GMailSender {
    public static String mailhost = "smtp.gmail.com";
    public static int mailport = 465;

    private String user;
    private String password;
    private Multipart multipart = new MimeMultipart();
    private MimeBodyPart textPart;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * The file is read when the mail is sent; a missing file makes sendMail throw.
     */
    public void addAttachment(String filename, String name) throws MessagingException {
        MimeBodyPart attachment = new MimeBodyPart();
        attachment.setDataHandler(new DataHandler(new FileDataSource(filename)));
        attachment.setFileName(name);
        multipart.addBodyPart(attachment);
    }

    /**
     * recipients is a comma-separated list of addresses.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", mailhost);
        props.put("mail.smtp.port", String.valueOf(mailport));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", String.valueOf(mailport == 465));
        props.put("mail.smtp.starttls.enable", String.valueOf(mailport == 587));
        props.put("mail.smtp.starttls.required", String.valueOf(mailport == 587));
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject);
        MimeBodyPart text = new MimeBodyPart();
        text.setText(body);
        if (textPart != null) {
            multipart.removeBodyPart(textPart);
        }
        textPart = text;
        multipart.addBodyPart(text, 0);
        message.setContent(multipart);
        Transport.send(message);
    }
}
