#!/usr/bin/env bash
# Starts Kindalin under Robolectric against the backend stand-in and prints what the screen shows.
# usage: tools/start.sh [-u EMAIL -p PASSWORD] [-d DATA.json] [-o ACTIVITY_CLASS [-e key=value,key:int=1,key:bool=true]]
set -e
cd "$(dirname "$0")/.."
args=()
while getopts "u:p:d:o:e:" opt; do
  case $opt in
    u) args+=("-Dkindalin.user=$OPTARG");; p) args+=("-Dkindalin.password=$OPTARG");;
    d) args+=("-Dkindalin.data=$(realpath "$OPTARG")");; o) args+=("-Dkindalin.open=$OPTARG");; e) args+=("-Dkindalin.extras=$OPTARG");;
    *) exit 2;;
  esac
done
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false "${args[@]}"
cat target/start-report.txt
echo "screenshot: target/start-screen.png"
