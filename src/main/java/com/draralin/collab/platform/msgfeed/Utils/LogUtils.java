/*
 * Redirects logging for one package, at runtime, to its own size-rolled, gzip-archived file under
 * logs/. It replaces any logger already configured under that package name in the live Log4j
 * configuration, builds a rolling file appender, and attaches it to a new logger config.
 */
package com.draralin.collab.platform.msgfeed.Utils;

import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.SizeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;

public class LogUtils {
    public static void updateLog4JConfigForPlugin(String printPattern, String fileName, String basePackage,
                                                  Level level, String logFileIdentifier) {
        // The date lookup picks the archive folder, while %d and %i give each rolled file's date
        // and counter.
        String filePattern = "logs/${date:yyyy-MM}/"+fileName+"-%d{MM-dd-yyyy}-%i.log.gz";
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        Configuration config = ctx.getConfiguration();
        Map<String, LoggerConfig> existingLoggerMap = config.getLoggers();
        // Drops any existing config for basePackage, so a repeat call replaces it rather than
        // adding to it.
        if(existingLoggerMap.get(basePackage)!=null) {
            config.removeLogger(basePackage);
        }

        // Keeps index 1 to 7 per date, with the highest index newest; compression level 0 applies
        // to the .gz archives.
        DefaultRolloverStrategy strategy = DefaultRolloverStrategy.newBuilder()
                                                    .withMax("7")
                                                    .withMin("1")
                                                    .withFileIndex("max")
                                                    .withConfig(config)
                                                    .withCompressionLevelStr("0")
                                                    .build();
        PatternLayout layout = PatternLayout.newBuilder().withConfiguration(config).withPattern(printPattern).build();
        RollingFileAppender.Builder builder = RollingFileAppender.newBuilder();
        builder.withFileName("logs/"+fileName+".log");
        builder.withFilePattern(filePattern);
        // Rolls over once the active file passes 50MB.
        builder.withPolicy(SizeBasedTriggeringPolicy.createPolicy("50MB"));
        builder.withStrategy(strategy);
        builder.setLayout(layout);
        builder.setName(logFileIdentifier);
        builder.setConfiguration(config);

        RollingFileAppender raf = builder.build();
        raf.start();
        config.addAppender(raf);
        // Additivity false keeps these events out of parent and root appenders.
        LoggerConfig loggerConfig = new LoggerConfig(logFileIdentifier, level, false);
        loggerConfig.addAppender(raf,null,null);
        config.addLogger(basePackage, loggerConfig);
        // Makes live loggers pick up the changed configuration.
        ctx.updateLoggers();
    }
}
